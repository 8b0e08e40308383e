/*
 * Carries an album event: an operation code plus either a list position or an album's id, name and
 * picture path, depending on which constructor built it. PRIVACY_TYPE and SELECT_ALBUM_TYPE are
 * two values for operateType, though no constructor checks the code passed in.
 */
package com.peldero.cyzsportscard.module.model;

/**
 * 创建相册事件消息
 */
public class NCreateAlbumEventMsg {

    /** 权限 */
    public static final int PRIVACY_TYPE = 1;
    /** 选择相册 */
    public static final int SELECT_ALBUM_TYPE = 2;

    private int operateType;
    /**
     * position is set only through the two-argument constructor or setPosition.
     */
    private int position;

    /** 相册Id */
    private int albumId;
    /** 相册名称 */
    private String albumName;
    /** 相册图片路径 */
    private String albumPicPath;

    /**
     * Fills only operateType and position; albumId stays 0, and albumName and albumPicPath stay
     * null.
     */
    public NCreateAlbumEventMsg(int operateType, int position) {
        this.operateType = operateType;
        this.position = position;
    }

    /**
     * Fills the album id and name only; position stays 0 and albumPicPath stays null, so readers
     * must not rely on either.
     */
    public NCreateAlbumEventMsg(int operateType, int albumId, String albumName) {
        this.operateType = operateType;
        this.albumId = albumId;
        this.albumName = albumName;
    }

    public NCreateAlbumEventMsg(int operateType, int albumId, String albumName, String albumPicPath) {
        this.operateType = operateType;
        this.position = position;
        this.albumId = albumId;
        this.albumName = albumName;
        this.albumPicPath = albumPicPath;
    }

    public String getAlbumPicPath() {
        return albumPicPath;
    }

    public void setAlbumPicPath(String albumPicPath) {
        this.albumPicPath = albumPicPath;
    }

    public int getAlbumId() {
        return albumId;
    }

    public void setAlbumId(int albumId) {
        this.albumId = albumId;
    }

    public String getAlbumName() {
        return albumName;
    }

    public void setAlbumName(String albumName) {
        this.albumName = albumName;
    }

    public int getOperateType() {
        return operateType;
    }

    public void setOperateType(int operateType) {
        this.operateType = operateType;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
