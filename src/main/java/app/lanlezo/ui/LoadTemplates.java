/*
 * Builds the list of templates for one category and posts it to modeFlow as a LoadedState paired
 * with the category name. For each index from 1 to the config's total, it derives a remote URL
 * under templateBase and looks for a saved copy in filesDir, then in cacheDir. A template is
 * marked premium when its index appears in the config's premium array.
 */
package app.lanlezo.ui;

import com.norribex.coloringbook.data.model.Empty;
import com.norribex.coloringbook.data.model.LoadedState;
import app.lanlezo.util.FileNamer;

import com.norribex.coloringbook.data.model.CategoryConfig;
import com.norribex.coloringbook.data.model.TemplateData;

import java.io.File;
import java.net.HttpURLConnection;
import java.util.ArrayList;

import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;

public final class LoadTemplates extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CategoryConfig config;
    public final ColorFileViewModel viewModel;

    public LoadTemplates(ColorFileViewModel viewModel, CategoryConfig config, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.config = config;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new LoadTemplates(this.viewModel, this.config, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((LoadTemplates) this.create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure($result);
        // Empty is passed to modeFlow before the loop and LoadedState only after it, so
        // observers never get a partial list.
        this.viewModel.modeFlow.setValue(Empty.INSTANCE);
        ArrayList templates = new ArrayList();
        int total = this.config.getTotal();
        // A total of 0 or less skips the loop and posts an empty list; otherwise the index ==
        // total check ends it.
        if (1 <= total) {
            int index = 1;
            while (true) {
                // setFollowRedirects is a static switch on HttpURLConnection, so it turns off
                // redirect following for every connection the process opens later, not only these.
                HttpURLConnection.setFollowRedirects(false);
                // The remote folder drops spaces while the local folders use underscores: a
                // category Sea Life gives FillColor/SeaLife/ remotely and Sea_Life/ under filesDir
                // and cacheDir.
                String remoteUrl = FileNamer.indexedName(new StringBuilder(ColorFileViewModel.templateBase).append("/FillColor/")
                        .append(StringsKt.replace(this.config.getName(), " ", "", false)).append('/'), index, ".png");
                String localPath = FileNamer.indexedName(new StringBuilder().append(this.viewModel.filesDir).append('/')
                        .append(StringsKt.replace(this.config.getName(), " ", "_", false)).append('/'), index, ".png");
                String cachePath = FileNamer.indexedName(new StringBuilder().append(this.viewModel.cacheDir).append('/')
                        .append(StringsKt.replace(this.config.getName(), " ", "_", false)).append('/'), index, ".png");
                // Prefer the saved file, then the cached one
                if (!new File(localPath).exists()) {
                    if (new File(cachePath).exists()) {
                        localPath = cachePath;
                    } else {
                        localPath = "";
                    }
                }
                // An empty urlLocal means no copy was found in either folder on the device.
                String urlLocal = localPath.length() > 0 ? "file://".concat(localPath) : "";

                // The premium array is searched for this 1-based index.
                TemplateData template = new TemplateData(this.config.getName(), String.valueOf(index), remoteUrl, urlLocal, ArraysKt.contains(this.config.getPremium(), index));
                templates.add(template);
                if (index == total) {
                    break;
                }
                ++index;
            }
        }

        Pair pair = new Pair(this.config.getName(), templates);
        this.viewModel.modeFlow.setValue(new LoadedState(pair));
        return Unit.INSTANCE;
    }
}
