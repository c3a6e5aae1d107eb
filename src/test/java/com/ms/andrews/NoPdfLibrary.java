package com.ms.andrews;

import android.graphics.pdf.LoadParams;
import android.os.ParcelFileDescriptor;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;

/**
 * The host's part for PDF rendering: the phone's PDF library (native, behind PdfRenderer's PdfProcessor) is not
 * here, and Robolectric has no stand-in for it. A document is then refused as that library refuses one it cannot
 * load, so a PDF screen takes its own error path. Registered in robolectric.properties.
 */
@Implements(className = "android.graphics.pdf.PdfProcessor", isInAndroidSdk = false)
public class NoPdfLibrary {

    @Implementation
    protected void create(ParcelFileDescriptor input, LoadParams params) throws IOException {
        throw new IOException("Unable to load the document!");
    }
}
