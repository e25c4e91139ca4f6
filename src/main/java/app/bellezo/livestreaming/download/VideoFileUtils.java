/*
 * Two static helpers used in sequence: listMp4Files reads a folder once into a list, and
 * doesFileExist then searches that list by name, so checking many entries costs one directory
 * read.
 */
package app.bellezo.livestreaming.download;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Checks for files already saved under the app's Videos/ (or PDF/) folder, so a saved file is
 * opened instead of being downloaded again.
 */
public class VideoFileUtils {

    /**
     * The regular files directly inside the folder. A missing or unreadable folder gives an empty
     * list. Every file is listed whatever its extension: the saved names are the server's
     * encrypted names, and the same check is used on the PDF folder.
     */
    public static List<File> listMp4Files(String directoryPath) {
        List<File> files = new ArrayList<>();
        if (directoryPath == null) {
            return files;
        }
        File dir = new File(directoryPath);
        // File.listFiles returns null when the path is not a directory or cannot be read, which
        // becomes the empty list.
        File[] list = dir.listFiles();
        if (list == null) {
            return files;
        }
        for (File file : list) {
            // Subfolders are skipped; only regular files count.
            if (file.isFile()) {
                files.add(file);
            }
        }
        return files;
    }

    /**
     * True when one of the files has exactly this name and is not empty (an empty file is what a
     * failed or cancelled download leaves).
     */
    public static boolean doesFileExist(List<File> files, String fileName) {
        if (files == null || fileName == null) {
            return false;
        }
        for (File file : files) {
            // The name must match exactly, letter case included; a same-named file of 0 bytes is
            // passed over and the loop keeps looking.
            if (file.getName().equals(fileName) && file.length() > 0) {
                return true;
            }
        }
        return false;
    }
}
