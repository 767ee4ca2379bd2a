// Stand-in for Advanced Luban's OnMultiCompressListener under its shrunk name (me.shaohui.advancedluban.e_2):
// a(files) = onSuccess, in the order the files were given.
package me.shaohui.advancedluban;

import java.io.File;
import java.util.List;

public interface e_2 {

    void onStart();

    void a(List<File> fileList);

    void onError(Throwable e);
}
