/*
 * Copies an image file at path into shared public storage and reports the outcome through the view
 * model's toolFlow. An empty path only resets toolFlow to idle. Any other path first sets
 * DataStateEmpty, and then one of two routes runs by SDK level. Above Q the file is inserted into
 * MediaStore under Pictures and streamed in. On Q and below it is copied into Downloads and handed
 * to the media scanner, and ScanListener posts success when the scan completes. Failures are
 * posted as DataStateFailed carrying the exception message.
 */
package app.lanlezo.ui;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import com.norribex.coloringbook.data.model.DataStateEmpty;
import com.norribex.coloringbook.data.model.DataStateFailed;
import com.norribex.coloringbook.data.model.DataStateIdle;
import com.norribex.coloringbook.data.model.DataStateSaved;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.CloseableKt;
import kotlin.io.ConstantsKt;
import kotlin.io.FilesKt;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class DownloadFile extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String path;
    public final FloodFillViewModel viewModel;

    public DownloadFile(String path, FloodFillViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.path = path;
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new DownloadFile(this.path, this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((DownloadFile) this.create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure($result);
        // An empty path is the reset signal, so no copy is tried and no failure is reported.
        if (this.path.length() == 0) {
            this.viewModel.toolFlow.setValue(DataStateIdle.INSTANCE);
        } else {
            // DataStateEmpty marks the work as started until a saved or failed state replaces it.
            this.viewModel.toolFlow.setValue(DataStateEmpty.INSTANCE);
            if (this.path.length() > 0) {
                Context context = this.viewModel.context;
                // Only SDK levels above Q, so R and later, take the MediaStore route that sets
                // RELATIVE_PATH.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                    File fileToDownload = new File(this.path);
                    String fileName = fileToDownload.getName();
                    //mime type of the file
                    String mimeType = "image/" + FilesKt.getExtension(new File(this.path));

                    // Prepare the ContentValues for insertion
                    ContentValues values = new ContentValues();
                    values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
                    values.put(MediaStore.Images.Media.MIME_TYPE, mimeType);

                    // Get the content resolver
                    ContentResolver contentResolver = context.getContentResolver();

                    try {
                        //check if the file exist
                        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), fileName);
                        // The name is checked against the Pictures folder on disk, and a match
                        // ends the save with a failure before anything is inserted.
                        if (file.exists()) {
                            this.viewModel.toolFlow.setValue(new DataStateFailed("file already exists"));
                        } else {
                            // Specify the directory to store the file
                            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);

                            // Insert the new entry into the MediaStore
                            Uri uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                            // insert can answer null instead of throwing, and this turns that case
                            // into the DataStateFailed path below.
                            if (uri == null) throw new IOException("Failed to create new MediaStore record.");
                            OutputStream outputStream = contentResolver.openOutputStream(uri);
                            if (outputStream == null) throw new IOException("Failed to open output stream.");
                            // Copy the file data into the new file; the input is closed on
                            // errors too.
                            try (FileInputStream fileInputStream = new FileInputStream(this.path)) {
                                byte[] buffer = new byte[1024];
                                int length;
                                // Copies in 1024-byte chunks until read returns -1 at end of file,
                                // writing only the bytes filled by each read.
                                while ((length = fileInputStream.read(buffer)) > 0) {
                                    outputStream.write(buffer, 0, length);
                                }
                                outputStream.close();
                            } catch (Throwable error) {
                                // closeFinally closes the output stream and, if that close throws,
                                // adds its exception to error as suppressed before error is
                                // rethrown.
                                CloseableKt.closeFinally(outputStream, error);
                                // Only IOException is caught further out, so any other error
                                // leaves invokeSuspend with toolFlow still at DataStateEmpty.
                                throw error;
                            }
                            CloseableKt.closeFinally(outputStream, null);

                            // Notify that the file is saved
                            this.viewModel.toolFlow.setValue(new DataStateSaved("download success"));
                        }
                    } catch (IOException error) {
                        this.viewModel.toolFlow.setValue(new DataStateFailed("downloadFile failed " + error.getMessage()));
                    }
                } else {
                    // This route writes to Downloads under the external storage root, not to
                    // Pictures as the MediaStore route does.
                    File publicDir = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DOWNLOADS);

                    if (!publicDir.exists()) {
                        // mkdir creates only this last folder, and its boolean result is ignored.
                        publicDir.mkdir(); // Create the directory if it doesn't exist
                    }
                    File destFile = new File(publicDir, new File(this.path).getName());

                    try {
                        // The true argument overwrites an existing file of the same name, whereas
                        // the MediaStore route stops with a failure instead.
                        FilesKt.copyTo(new File(this.path), destFile, true, ConstantsKt.DEFAULT_BUFFER_SIZE);
                        // scanFile returns at once, so the success state arrives later through
                        // ScanListener.onScanCompleted.
                        MediaScannerConnection.scanFile(context, new String[]{destFile.getAbsolutePath()}, new String[]{"image/*"}, new ScanListener(this.viewModel));
                    } catch (Exception error) {
                        // This catches any Exception, which is wider than the IOException caught
                        // on the MediaStore route.
                        this.viewModel.toolFlow.setValue(new DataStateFailed("downloadFile failed " + error.getMessage()));
                    }
                }
            } else {
                this.viewModel.toolFlow.setValue(new DataStateFailed("path is empty"));
            }
        }

        return Unit.INSTANCE;
    }
}
