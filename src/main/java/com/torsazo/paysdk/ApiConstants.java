package com.torsazo.paysdk;

/**
 * Marker the SDK's classes implement; none of them reads a constant from it.
 */
public interface ApiConstants {
}
