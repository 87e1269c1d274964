/*
 * Collects shared string constants: file-provider authorities, intent-extra keys for the puzzle,
 * preview and edit screens, external-storage directories, bundled agreement page URLs and names of
 * first-use marker files. The storage paths are built from
 * Environment.getExternalStorageDirectory() when the class first loads, so they stay fixed for the
 * life of the process.
 */
package com.fensazo.wsjtds.store;

import android.os.Environment;

import java.io.File;

public class Key {
    public static final String PACK_NAME = "com.pics.edit.yz";
    /**
     * Built by appending to PACK_NAME, so changing the package name changes this authority too;
     * FILE_PROVIDER is a separate literal and does not follow it.
     */
    public static final String AUTHORITY = PACK_NAME + ".fileprovider";
    public static final String PROVIDER = ".fileprovider";
    public static final String UMENG_KEY = "YOUR_UMENG_APP_KEY";//友盟key
    public static final String FILE_PROVIDER = "com.flbf.cd.fljt.fileprovider";

    public static final String PUZZLE_FILE_IS_PHOTO = "keyOfPuzzleFilesTypeIsPhoto";
    public static final String PUZZLE_SAVE_NAME_PREFIX = "keyOfPuzzleSaveNamePrefix";
    public static final String PUZZLE_SAVE_DIR = "keyOfPuzzleSaveDir";
    public static final String PUZZLE_FILES = "keyOfPuzzleFiles";
    public static final String PUZZLE_SAVE_NAME = "puzzle";
    public static final String PREVIEW_PHOTO_INDEX = "keyOfPreviewPhotoIndex";
    public static final String PREVIEW_ALBUM_ITEM_INDEX = "keyOfPreviewAlbumItemIndex";
    public static final String PREVIEW_CLICK_DONE = "keyOfPreviewClickDone";
    public static final String PHOTOS_EDIT_PAGE = "photos_edit_page";
    public static final String BATCH_PHOTOS = "batch_photos";
    /**
     * Absolute path that already includes the storage root; PHOTOS, VIDEOS and WATER are bare
     * suffixes that begin with a slash.
     */
    public static final String SAVE_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/ZGJT_PHOTOS";
    public static final String PHOTOS = "/WSJTGJ_PHOTOS";
    public static final String SAVE_PATH_VIDEO = Environment.getExternalStorageDirectory().getAbsolutePath() + "/ZGJT_VIDEOS";
    public static final String VIDEOS = "/WSJTGJ_VIDEOS";
    public static final String TEMP_SAVE_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/TEMP_WATER";
    public static final String WATER = "/TEMP_WATER";
    /**
     * Relative path with a trailing slash instead of a leading one, so a file name can be appended
     * directly after it.
     */
    public static final String SAVE_PATH_STICKER = "sticker/";
    public static final String MUSIC_STORAGE_DIR = Environment.getExternalStorageDirectory() + "/music/";
    public static final String XY_PRIVACY = "file:///android_asset/help/yszc.html";
    public static final String XY_USER = "file:///android_asset/help/yhxy.html";

    /**
     * Hidden directory (leading dot) under external storage; each FIRST_USE_* name begins with
     * File.separator, so FIRST_USE + FIRST_USE_MAKE_GIF yields <storage>/.zgjt/ZgjtGif.ini.
     */
    public static final String FIRST_USE = Environment.getExternalStorageDirectory() + File.separator + ".zgjt";
    public static final String FIRST_USE_MAKE_GIF = File.separator + "ZgjtGif.ini";
    public static final String FIRST_USE_VIDEO_BAC = File.separator + "ZgjtDaofang.ini";
    public static final String FIRST_USE_VIDEO_SPEED = File.separator + "ZgjtBianSu.ini";
    public static final String FIRST_USE_VIDEO_CUT = File.separator + "ZgjtJianJi.ini";


}
