/*
 * Saves a task as JSON with the shared Gson into the task's folder and parses it back. Both
 * methods are synchronized on the class, so a save and a read never interleave. write is also used
 * by the downloader for segment and playlist files.
 */
package com.velvenia.neets.http.m3u8;

import com.velvenia.neets.util.GsonUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Saves a task as JSON in "&lt;local id&gt;.msg" in its folder, and reads it back.
 */
public class FileWandR {

    /**
     * Creates the folder first and replaces any earlier save. IO errors are only printed.
     */
    public static synchronized void writerString(M3U8Task task) {
        File dir = DownloadUtil.taskDir(task.getLocalId());
        dir.mkdirs();
        try {
            write(new File(dir, task.getLocalId() + ".msg"), GsonUtil.getInstance().toJson(task).getBytes("UTF-8"));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the whole file into an array sized by its length. Any failure, such as a missing file
     * or bad JSON, returns null.
     */
    public static synchronized M3U8Task readString(File file) {
        try {
            FileInputStream in = new FileInputStream(file);
            byte[] data = new byte[(int) file.length()];
            int n = 0;
            while (n < data.length) n += in.read(data, n, data.length - n);
            in.close();
            return GsonUtil.getInstance().fromJson(new String(data, "UTF-8"), M3U8Task.class);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Replaces any existing file with data in a single write call.
     */
    static void write(File file, byte[] data) throws IOException {
        FileOutputStream out = new FileOutputStream(file);
        out.write(data);
        out.close();
    }
}
