/*
 * Declares an outer class and a nested class, neither with fields or methods.
 */
package com.peldero.cyzsportscard.module.model;

public class PCSelfOrOtherAlbumInfo {


    public static class DataBean {
    }
}
