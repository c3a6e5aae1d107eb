/*
 * Decodes images for Universal Image Loader, answering video sources with a frame thumbnail and
 * sending the rest to the wrapped BaseImageDecoder. decode checks content URIs by their resolver
 * MIME type and other strings by file extension through isVideoPath.
 */
package com.ms.engage.ui;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.provider.MediaStore;

import com.nostra13.universalimageloader.core.decode.BaseImageDecoder;
import com.nostra13.universalimageloader.core.decode.ImageDecoder;
import com.nostra13.universalimageloader.core.decode.ImageDecodingInfo;

import java.io.IOException;

/**
 * Image decoder that also gives a frame thumbnail for videos (content URIs or file paths); every
 * other image goes to the wrapped decoder.
 */
public class SmartUriDecoder implements ImageDecoder {

    private final Context context;
    private final ContentResolver contentResolver;
    private final BaseImageDecoder imageDecoder;

    public SmartUriDecoder(Context context, ContentResolver contentResolver, BaseImageDecoder imageDecoder) {
        this.context = context;
        this.contentResolver = contentResolver;
        this.imageDecoder = imageDecoder;
    }

    @Override
    public Bitmap decode(ImageDecodingInfo decodingInfo) throws IOException {
        String uriString = decodingInfo.getOriginalImageUri();
        // A null source skips both video checks and goes straight to the wrapped decoder.
        if (uriString != null) {
            Uri uri = Uri.parse(uriString);
            if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
                String type = contentResolver.getType(uri);
                if (type != null && type.startsWith("video/")) {
                    // A content video returns the resolver's 512 by 384 thumbnail; a failure here
                    // throws rather than falling back.
                    return contentResolver.loadThumbnail(uri, new android.util.Size(512, 384), null);
                }
            } else if (isVideoPath(uriString)) {
                String path = uriString.startsWith("file://") ? uri.getPath() : uriString;
                Bitmap thumb = ThumbnailUtils.createVideoThumbnail(path, MediaStore.Images.Thumbnails.MINI_KIND);
                if (thumb != null)
                    return thumb;
            }
        }
        return imageDecoder.decode(decodingInfo);
    }

    private static boolean isVideoPath(String path) {
        // Lower-casing lets /sdcard/CLIP.MP4 yield extension mp4 and so video/mp4; an unknown or
        // missing extension gives null and false.
        String name = path.toLowerCase();
        String mime = android.webkit.MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                android.webkit.MimeTypeMap.getFileExtensionFromUrl(name));
        return mime != null && mime.startsWith("video/");
    }
}
