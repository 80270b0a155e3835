/*
 * Registers an imported image file with the view model and posts a TemplateData for it, paired
 * with its category, to resultFlow. The file goes into internalFiles when the category equals the
 * category_colored string resource, and into externalFiles otherwise.
 */
package app.lanlezo.ui;

import com.norribex.coloringbook.R;
import com.norribex.coloringbook.data.model.TemplateData;

import java.io.File;

import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.FilesKt;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ImportImage extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String category;
    public final String name;
    public final String path;
    public final ColorFileViewModel viewModel;

    public ImportImage(String category, String name, String path, ColorFileViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.category = category;
        this.name = name;
        this.path = path;
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ImportImage(this.category, this.name, this.path, this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ImportImage) this.create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure($result);
        // Null is posted only when all three strings are empty, and any single non-empty one is
        // enough to take the import branch.
        if (this.category.length() == 0 && this.name.length() == 0 && this.path.length() == 0) {
            this.viewModel.resultFlow.setValue(null);
        } else {
            // The comparison is exact and case-sensitive against the localized resource text.
            if (this.category.equals(this.viewModel.context.getString(R.string.category_colored))) {
                this.viewModel.internalFiles.add(new File(this.path));
            } else {
                this.viewModel.externalFiles.add(new File(this.path));
            }
            // Example: a path ending in sea.png gives fileName sea, which is passed both to
            // TemplateData and to buildImageUrl.
            String fileName = FilesKt.getNameWithoutExtension(new File(this.path));
            // The local URL is the imported file's, and premium is always false for imports.
            TemplateData template = new TemplateData(this.name, fileName, ColorFileViewModel.buildImageUrl(this.viewModel, this.name, fileName), "file://" + new File(this.path).getAbsolutePath(), false);
            // resultFlow carries the category as the second value of the Pair, next to the
            // template.
            this.viewModel.resultFlow.setValue(new Pair(template, this.category));
        }

        return Unit.INSTANCE;
    }
}
