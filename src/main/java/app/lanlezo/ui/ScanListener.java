/*
 * Receives the media scanner's completion callback for a file copied into Downloads, logs the path
 * and uri, and posts a download success on toolFlow.
 */
package app.lanlezo.ui;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

import com.norribex.coloringbook.data.model.DataStateSaved;

public final class ScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public final FloodFillViewModel viewModel;

    public ScanListener(FloodFillViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onScanCompleted(String path, Uri uri) {
        Log.i("FillViewModel", "scan file download path = " + path + ", uri = " + uri);
        // Success is posted whatever uri holds, null included.
        this.viewModel.toolFlow.setValue(new DataStateSaved("download success"));
    }
}
