/*
 * Holds the package's C2D_MESSAGE permission name as a constant for code to reference.
 */
package com.obtador.shivamrtiwani;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.obtador.shivamrtiwani.permission.C2D_MESSAGE";
    }
}
