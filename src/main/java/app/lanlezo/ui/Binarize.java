/*
 * Thresholds a bitmap into opaque white and opaque black and posts the resulting pixel array to
 * the view model's pixelFlow. The body copies every pixel out with getPixels and rewrites each one
 * in place when binary is set. When binary is false the untouched copy is posted instead.
 */
package app.lanlezo.ui;

import android.graphics.Bitmap;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class Binarize  extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Bitmap bitmap;
    public final FloodFillViewModel viewModel;
    public final boolean binary;

    public Binarize(Bitmap bitmap, FloodFillViewModel viewModel, boolean binary, Continuation continuation) {
        super(2, continuation);
        this.bitmap = bitmap;
        this.viewModel = viewModel;
        this.binary = binary;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        Bitmap bitmap = this.bitmap;
        FloodFillViewModel viewModel = this.viewModel;
        boolean binary = this.binary;
        return new Binarize(bitmap, viewModel, binary, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((Binarize) this.create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure($result);
        Bitmap bitmap = this.bitmap;
        // One packed ARGB int per pixel, stored row by row, because the stride passed to getPixels
        // is the bitmap width.
        int size = bitmap.getWidth() * bitmap.getHeight();
        int[] pixels = new int[size];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());

        // Turn light pixels white and dark ones black
        for (int index = 0; index < size; ++index) {
            int value = pixels[index];
            if (this.binary) {
                // The test is on the whole signed int, alpha included; values above the threshold
                // become white, and all others, the threshold itself included, become black.
                if (value > -5898240)
                    pixels[index] = (int) 0xFFFFFFFF;
                else
                    pixels[index] = (int) 0xFF000000;
            }
        }
        // A new array is posted on every run, including the case where binary is false and nothing
        // was changed.
        this.viewModel.pixelFlow.setValue(pixels);

        return Unit.INSTANCE;
    }
}
