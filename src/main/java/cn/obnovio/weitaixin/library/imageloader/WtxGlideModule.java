package cn.obnovio.weitaixin.library.imageloader;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/** Glide's processor makes GlideApp from this module. */
@GlideModule
public final class WtxGlideModule extends AppGlideModule {
}
