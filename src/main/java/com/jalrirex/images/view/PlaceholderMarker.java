package com.jalrirex.images.view;

/**
 * 标记
 */
class PlaceholderMarker{}
