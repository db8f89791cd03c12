package com.calbero.agency.utils;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * 让Glide注解处理器在本包生成GlideApp
 */
@GlideModule
public final class AgencyGlideModule extends AppGlideModule {
}
