/*
 * Splits a line-art bitmap into numbered fillable regions with one mask each, then posts the
 * thresholded pixels, the label grid and the mask list to the view model. When binary is set,
 * light pixels become 0 in pixels and -1 in regionMap, and dark ones become opaque black and 0.
 * Every pixel still 0 in regions then seeds a scan-line flood fill. That fill uses the view
 * model's shared floodStack and calls its scanFillSpan for the rows above and below each span.
 */
package app.lanlezo.ui;

import android.graphics.Bitmap;
import android.graphics.Point;

import com.norribex.coloringbook.data.model.BitmapMask;

import java.util.ArrayList;
import java.util.Stack;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class FloodFillMasks extends SuspendLambda implements Function2<Object, Object, Object> {
    public final boolean binary;
    public final Bitmap bitmap;
    public final FloodFillViewModel viewModel;

    public FloodFillMasks(Bitmap bitmap, FloodFillViewModel viewModel, boolean binary, Continuation continuation) {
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
        return new FloodFillMasks(bitmap, viewModel, binary, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((FloodFillMasks) this.create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure($result);
        ArrayList masks = new ArrayList();
        Bitmap bitmap = this.bitmap;
        int size = bitmap.getWidth() * bitmap.getHeight();
        int[] pixels = new int[size];
        // Starts as all 0 and only light pixels are set to -1, so dark pixels stay 0, as does
        // every pixel when binary is false.
        int[] regionMap = new int[bitmap.getWidth() * bitmap.getHeight()];

        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());

        // Light pixels become fillable (0), dark ones become line pixels
        for (int index = 0; index < size; ++index) {
            int value = pixels[index];
            if (this.binary) {
                if (value > -5898240) {
                    pixels[index] = 0;
                    regionMap[index] = (int) 0xFFFFFFFF; //-1 white
                } else {
                    pixels[index] = (int) 0xFF000000;
                }
            }
        }

        int[] regions = pixels.clone();
        int width = bitmap.getWidth();
        int label = 0;
        // Label every unfilled region with a scan-line flood fill and build a mask for it
        for (int x = 0; x < width; ++x) {
            int height = bitmap.getHeight();
            for (int y = 0; y < height; ++y) {
                Integer start = ArraysKt.getOrNull(regions, bitmap.getWidth() * y + x);
                // Labels begin at 1, so a filled pixel never matches 0 again and cannot seed a
                // second region; with binary false, only pixels whose original value is exactly 0
                // can seed one.
                if (start != null && start.intValue() == 0) {
                    ++label;
                    // In each mask the current region ends up 0, every other light pixel -1 and
                    // every dark pixel 0.
                    int[] newRegionMap = regionMap.clone();
                    int mapWidth = bitmap.getWidth();
                    int mapHeight = bitmap.getHeight();
                    int target = start;
                    Stack floodStack = this.viewModel.floodStack;
                    // The stack is shared through the view model and reused for each region, so
                    // earlier contents are dropped first.
                    floodStack.clear();
                    floodStack.push(new Point(x, y));
                    while (!floodStack.isEmpty()) {
                        Point point = (Point) floodStack.pop();
                        int spanLeft = 0;
                        // The walk includes the popped point itself and stops at column 0, so it
                        // never wraps into the previous row.
                        for (int left = point.x; -1 < left; left--) {
                            int index = point.y * mapWidth + left;
                            Integer current = ArraysKt.getOrNull(regions, index);
                            if (current == null || current.intValue() != target) {
                                break;
                            }
                            regions[index] = label;  // Set region number
                            newRegionMap[index] = 0;
                            ++spanLeft;
                        }
                        // Example: from x = 5, labeling 5, 4 and 3 and stopping at 2 gives
                        // spanLeft 3 and spanStart 3; an already labeled point gives spanLeft 0
                        // and spanStart x + 1.
                        int spanStart = point.x - spanLeft + 1;

                        int spanRight = 0;
                        for (int right = point.x + 1; right < mapWidth; right++) {
                            int index = point.y * mapWidth + right;
                            Integer current = ArraysKt.getOrNull(regions, index);
                            if (current == null || current.intValue() != target) {
                                break;
                            }
                            regions[index] = label;
                            newRegionMap[index] = 0;
                            ++spanRight;
                        }
                        // Continuing the example, labeling 6 and 7 gives spanRight 2 and spanEnd
                        // 7, an inclusive span of columns 3 to 7.
                        int spanEnd = point.x + spanRight;

                        int neighborUp = point.y - 1;
                        if (neighborUp >= 0)
                            this.viewModel.scanFillSpan(regions, target,
                                    mapWidth, neighborUp, spanStart, spanEnd);

                        int neighborDown = point.y + 1;
                        if (neighborDown < mapHeight)
                            this.viewModel.scanFillSpan(regions, target,
                                    mapWidth, neighborDown, spanStart, spanEnd);
                    }

                    // Masks are added in label order, so the mask at list index i has label i + 1.
                    BitmapMask bitmapMask = new BitmapMask(newRegionMap, label);
                    masks.add(bitmapMask);
                }
            }
        }

        this.viewModel.pixelFlow.setValue(pixels);
        this.viewModel.regionFlow.setValue(regions);
        this.viewModel.pathFlow.setValue(masks);
        return Unit.INSTANCE;
    }
}
