// Stand-in for Advanced Luban (me.shaohui.advancedluban.OnMultiCompressListener): onSuccess(files) gets
// the files in the order they were given.
package me.shaohui.advancedluban;

import java.io.File;
import java.util.List;

public interface OnMultiCompressListener {

    void onStart();

    void onSuccess(List<File> fileList);

    void onError(Throwable e);
}
