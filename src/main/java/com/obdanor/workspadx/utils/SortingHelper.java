package com.obdanor.workspadx.utils;

import android.content.SharedPreferences;

import com.obdanor.workspadx.data.dto.FileSortType;
import com.obdanor.workspadx.view.files.entities.FileViewItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Keeps the chosen files sort in SharedPreferences and sorts file lists. Every sort puts folders
 * before files and returns a new list; the given one is left as it is.
 */
public class SortingHelper {

    private static final String FILES_SORT_KEY = "files_sort_key";

    private final SharedPreferences sharedPreferences;

    public SortingHelper(SharedPreferences sharedPreferences) {
        this.sharedPreferences = sharedPreferences;
    }

    /**
     * BY_NAME when nothing is stored or the stored name is no longer a FileSortType.
     */
    public FileSortType getFilesSort() {
        String name = sharedPreferences.getString(FILES_SORT_KEY, FileSortType.BY_NAME.name());
        try {
            return FileSortType.valueOf(name);
        } catch (IllegalArgumentException e) {
            return FileSortType.BY_NAME;
        }
    }

    public void setFilesSort(FileSortType sort) {
        sharedPreferences.edit().putString(FILES_SORT_KEY, sort.name()).apply();
    }

    public void resetFilesSort() {
        sharedPreferences.edit().remove(FILES_SORT_KEY).apply();
    }

    /**
     * Folders first, then by name in files order (FileViewItem's own order).
     */
    public static List<FileViewItem> sortByName(List<FileViewItem> items) {
        List<FileViewItem> sorted = new ArrayList<>(items);
        Collections.sort(sorted);
        return sorted;
    }

    /**
     * Folders first, then by type (extension) with case ignored; equal types go by name.
     */
    public static List<FileViewItem> sortByType(List<FileViewItem> items) {
        List<FileViewItem> sorted = new ArrayList<>(items);
        Collections.sort(sorted, (o1, o2) -> {
            if (o1.isFolder() != o2.isFolder()) {
                return o1.isFolder() ? -1 : 1;
            }
            int diff = o1.getType().compareToIgnoreCase(o2.getType());
            return diff != 0 ? diff : o1.compareTo(o2);
        });
        return sorted;
    }

    /**
     * Folders first, then newest first; equal dates go by name.
     */
    public static List<FileViewItem> sortByDate(List<FileViewItem> items) {
        List<FileViewItem> sorted = new ArrayList<>(items);
        Collections.sort(sorted, (o1, o2) -> {
            if (o1.isFolder() != o2.isFolder()) {
                return o1.isFolder() ? -1 : 1;
            }
            int diff = Long.compare(o2.getDate(), o1.getDate());
            return diff != 0 ? diff : o1.compareTo(o2);
        });
        return sorted;
    }
}
