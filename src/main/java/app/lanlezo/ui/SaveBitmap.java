/*
 * Writes a bitmap as PNG to a template's local file and reports the outcome on the view model's
 * selectionFlow. Success posts DataStateSaved with the File, and failure posts DataStateFailed
 * with a message. The target is the template's urlLocal path when it has one, and otherwise
 * category/name.png under filesDir or cacheDir as useFilesDir chooses. selectionFlow is set to
 * DataStateEmpty first, so observers see the save start.
 */
package app.lanlezo.ui;

import android.graphics.Bitmap;

import com.norribex.coloringbook.data.model.DataStateEmpty;
import com.norribex.coloringbook.data.model.DataStateFailed;
import com.norribex.coloringbook.data.model.DataStateSaved;

import com.norribex.coloringbook.data.model.TemplateData;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class SaveBitmap extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Bitmap bitmap;
    public final boolean useFilesDir;
    public final TemplateData template;
    public final ColorFileViewModel viewModel;

    public SaveBitmap(ColorFileViewModel viewModel, Bitmap bitmap, TemplateData template, boolean useFilesDir, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.bitmap = bitmap;
        this.template = template;
        this.useFilesDir = useFilesDir;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new SaveBitmap(this.viewModel, this.bitmap, this.template, this.useFilesDir, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((SaveBitmap) this.create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        // Any throwable, checked or not, leaves through rethrow unchanged, so errors before the
        // stream opens, such as from createNewFile, escape and leave selectionFlow at
        // DataStateEmpty.
        try {
            CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            ResultKt.throwOnFailure($result);
            this.viewModel.selectionFlow.setValue(DataStateEmpty.INSTANCE);
            TemplateData template = this.template;
            File file;
            if (template.getUrlLocal().length() > 0) {
                file = new File(StringsKt.replace(template.getUrlLocal(), "file://", "", false));
            } else {
                // Example: category Sea Life, name 3 and useFilesDir true give
                // filesDir/Sea_Life/3.png.
                file = new File(new StringBuilder().append(this.useFilesDir ? this.viewModel.filesDir : this.viewModel.cacheDir).append('/')
                        .append(StringsKt.replace(template.getCategory(), " ", "_", false)).toString(), template.getName() + ".png");
            }

            if (!file.exists()) {
                // createNewFile does not create the category folder, so it is made first.
                file.getParentFile().mkdirs();
                file.createNewFile();
            }

            // Opening the stream truncates an existing file, so any earlier save at this path is
            // overwritten.
            FileOutputStream outputStream = new FileOutputStream(file);
            MutableStateFlow selectionFlow = this.viewModel.selectionFlow;
            Bitmap bitmap = this.bitmap;

            try {
                if (bitmap != null) {
                    // With a null bitmap nothing is written, yet the file is still closed and
                    // DataStateSaved follows. PNG is lossless, so the quality of 100 has no
                    // effect. compress answers false when the stream can't be written.
                    if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)) throw new IOException("the PNG was not written");
                }

                outputStream.close();
                selectionFlow.setValue(new DataStateSaved(file));
            } catch (Exception error) {
                // The stream is closed again here, and a failure in that close replaces the save
                // message with its own.
                try {
                    outputStream.close();
                    selectionFlow.setValue(new DataStateFailed("save image failed: " + error.getMessage()));
                } catch (IOException closeError) {
                    selectionFlow.setValue(new DataStateFailed("close output stream failed: " + closeError.getMessage()));
                }
            }

            return Unit.INSTANCE;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions unchanged, as the coroutine body may throw them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown as it is; at
        // the call site T is inferred as RuntimeException, so no throws clause is needed there,
        // and the RuntimeException return type lets the caller write throw rethrow(...).
        throw (T) thrown;
    }
}
