/*
 * Lets the user crop the image named by the imagePath extra and returns its path, file name and
 * size as extras. Setup runs readIntentExtras, initViews and startCrop in that order. It runs at
 * create time when the push service is running, and otherwise later from onServiceStartCompleted.
 * startCrop loads a screen-sized, EXIF-rotated copy into the CropLayout. Done crops it, saves the
 * crop as a JPEG temp file and finishes with RESULT_OK. If loading or saving fails, the original
 * path is returned with RESULT_OK, while Cancel or a missing path gives RESULT_CANCELED.
 */
package com.ms.engage.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.ExifInterface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import com.ms.engage.R;
import com.ms.engage.communication.PushService;
import com.ms.engage.utils.FileUtility;
import com.ms.engage.utils.UiUtility;
import com.ms.engage.widget.MAToast;
import com.takusemba.cropme.CropLayout;
import com.takusemba.cropme.OnCropListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;

import org.jetbrains.annotations.NotNull;

public class ImageCropActivity extends EngageBaseActivity {
    private static final String TAG = "ImageCropActivity";
    protected WeakReference<ImageCropActivity> _instance;
    private String imagePath;
    private CropLayout cropLayout;

    private void callOnCreate() {
        readIntentExtras();

        // Must run before startCrop, which uses cropLayout.
        initViews();

        startCrop();

    }

    /**
     * Decodes the image at imagePath fitted to the screen while keeping its aspect ratio, then
     * rotates it by its EXIF orientation. Returns null when an OutOfMemoryError occurs during
     * decoding, scaling or rotating.
     */
    private Bitmap compressImage() {
        Log.d(TAG, "compressImage() Begin");
        Bitmap scaledBitmap = null;

        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only outWidth and outHeight, without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, options);

		int actualHeight = options.outHeight;
        int actualWidth = options.outWidth;

        DisplayMetrics outMetrics = new DisplayMetrics();
        Display display = getWindowManager().getDefaultDisplay();
        display.getMetrics(outMetrics);
        float maxHeight = outMetrics.heightPixels;
        float maxWidth = outMetrics.widthPixels;

        float imgRatio = (float) actualWidth / actualHeight;
        float maxRatio = maxWidth / maxHeight;

		// Example: a 4000x3000 image on a 1080x1920 screen has imgRatio 1.33, above maxRatio 0.56,
		// so width is capped. The scale is 1080/4000 = 0.27, height becomes 3000*0.27 = 810, and
		// the target is 1080x810. Images already within the screen keep their size.
		if (actualHeight > maxHeight || actualWidth > maxWidth) {
			if (imgRatio < maxRatio) {
				imgRatio = maxHeight / actualHeight;
				actualWidth = (int) (imgRatio * actualWidth);
				actualHeight = (int) maxHeight;
			} else if (imgRatio > maxRatio) {
				imgRatio = maxWidth / actualWidth;
				actualHeight = (int) (imgRatio * actualHeight);
				actualWidth = (int) maxWidth;
			} else {
				actualHeight = (int) maxHeight;
				actualWidth = (int) maxWidth;
			}
		}

        options.inSampleSize = FileUtility.calculateInSampleSize(options, actualWidth, actualHeight);
        options.inJustDecodeBounds = false;
		options.inPurgeable = true;
		options.inInputShareable = true;
		options.inTempStorage = new byte[16 * 1024];

		Bitmap bmp = null;
		try {
			bmp = BitmapFactory.decodeFile(imagePath, options);
		} catch (OutOfMemoryError exception) {
			exception.printStackTrace();
			return scaledBitmap;
		}

		try {
			scaledBitmap = Bitmap.createBitmap(actualWidth, actualHeight, Bitmap.Config.ARGB_8888);
		} catch (OutOfMemoryError exception) {
			exception.printStackTrace();
			return null;
		}

		// After a sampled decode, outWidth and outHeight hold the decoded size, so these ratios
		// scale the decoded bitmap exactly onto the target. If it decoded at 2000x1500, ratioX is
		// 1080/2000 = 0.54.
		float ratioX = actualWidth / (float) options.outWidth;
		float ratioY = actualHeight / (float) options.outHeight;
		float middleX = actualWidth / 2.0f;
		float middleY = actualHeight / 2.0f;

		Matrix scaleMatrix = new Matrix();
		scaleMatrix.setScale(ratioX, ratioY, middleX, middleY);

		Canvas canvas = new Canvas(scaledBitmap);
		canvas.setMatrix(scaleMatrix);
		// The bitmap is drawn centered and the matrix scales about that center, so the result
		// fills the target. In the example the left edge at 540 - 1000 = -460 maps to 540 + (-460
		// - 540) * 0.54 = 0.
		canvas.drawBitmap(bmp, middleX - bmp.getWidth() / 2, middleY - bmp.getHeight() / 2, new Paint(Paint.FILTER_BITMAP_FLAG));

        ExifInterface exif;
        try {
            exif = new ExifInterface(imagePath);

            // EXIF orientations 6, 3 and 8 rotate by 90, 180 and 270 degrees. Any other value
            // leaves an identity matrix, so the image keeps its orientation.
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);
            Log.d("EXIF", "Exif: " + orientation);
            Matrix matrix = new Matrix();
            if (orientation == 6) {
                matrix.postRotate(90);
                Log.d("EXIF", "Exif: " + orientation);
            } else if (orientation == 3) {
                matrix.postRotate(180);
                Log.d("EXIF", "Exif: " + orientation);
            } else if (orientation == 8) {
                matrix.postRotate(270);
                Log.d("EXIF", "Exif: " + orientation);
            }

            try {
                scaledBitmap = Bitmap.createBitmap(scaledBitmap, 0, 0, scaledBitmap.getWidth(), scaledBitmap.getHeight(), matrix, true);
            } catch (OutOfMemoryError exception) {
                exception.printStackTrace();
                return null;
            }

        } catch (IOException e) {
            // If the EXIF data cannot be read, the scaled but unrotated bitmap is returned.
            e.printStackTrace();
        }

        Log.d(TAG, "compressImage() End");
        return scaledBitmap;
    }

    private void readIntentExtras() {
        Bundle extras = getIntent().getExtras();

        if (extras != null && extras.containsKey("imagePath")) {
            imagePath = extras.getString("imagePath", "");
        }

        if (imagePath == null || imagePath.length() == 0) {
            finishWithResult(RESULT_CANCELED, null);
        }
    }

    /**
     * Builds the result for the uncropped original, with imageSize as the file's byte length in a
     * string (0 if the file does not exist). With no path it returns null, and the caller then
     * finishes without extras.
     */
    private Intent buildResultIntent() {
        if (imagePath == null || imagePath.isEmpty()) {
            return null;
        }
        File file = new File(imagePath);
        Intent intent = new Intent();
        intent.putExtra("imagePath", file.getAbsolutePath());
        intent.putExtra("imageName", file.getName());
        intent.putExtra("imageSize", "" + file.length());
        return intent;
    }

	private void finishWithResult(int resultCode, Intent intent) {
		// isActivityPerformed is set before finishing, and the exit transition is applied after
		// finish.
		isActivityPerformed = true;
		if (intent != null) {
			setResult(resultCode, intent);
		} else {
			setResult(resultCode);
		}
        finish();
        UiUtility.endActivityTransitionToBottom(_instance.get ());
    }

    private void initViews() {
        cropLayout = findViewById(R.id.CropImageView);
		// The activity itself handles both buttons through onClick.
		findViewById(R.id.btnCancel).setOnClickListener(_instance.get());
		findViewById(R.id.btnDone).setOnClickListener(_instance.get());
	}

    /**
     * Writes the bitmap as a JPEG at quality 90 into a fresh temp file, deleting any existing file
     * first, then recycles the bitmap. Any exception returns null, which makes onSuccess fall back
     * to the original image.
     */
    private File saveBitmap(Bitmap bitmap) {
		Log.d(TAG, "saveImage() Begin");
        FileOutputStream out = null;
        File tempSavedImage = createTempFile();

        if (tempSavedImage.exists()) {
			tempSavedImage.delete();
		}

        try {
			out = new FileOutputStream(tempSavedImage);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
			out.flush();
			out.close();
			try {
				bitmap.recycle();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}

        Log.d(TAG, "saveImage() End");

        return tempSavedImage;
    }

    private void startCrop() {
        Bitmap bitmap = null;
        try {
            bitmap = compressImage();
            // A null bitmap from compressImage returns the uncropped original with RESULT_OK.
            if (bitmap != null) {
                cropLayout.setBitmap(bitmap);
            } else {
                finishWithResult(RESULT_OK, buildResultIntent());
            }
        } catch (Exception e) {
            e.printStackTrace();
            finishWithResult(RESULT_OK, buildResultIntent());
        }

        cropLayout.addOnCropListener(new OnCropListener() {
            @Override
            public void onSuccess(@NotNull Bitmap bitmap) {
                File file = saveBitmap(bitmap);
                Intent intent = null;
                if (file == null) {
                    intent = buildResultIntent();
                } else {
                    // The cropped result uses the same three extras as buildResultIntent, so
                    // callers read both cases the same way.
                    intent = new Intent();
                    intent.putExtra("imagePath", file.getAbsolutePath());
                    intent.putExtra("imageName", file.getName());
                    intent.putExtra("imageSize", "" + file.length());
                }

                finishWithResult(RESULT_OK, intent);
            }

            @Override
            public void onFailure(@NotNull Exception e) {
                // The activity does not finish here, so Done can be tapped again.
                MAToast.makeText(_instance.get(), "Failed to crop image", Toast.LENGTH_SHORT);
            }
        });
    }

	protected File createTempFile() {
		return new File(FileUtility.getTempDocsFolder(_instance.get()), FileUtility.getAttachmentFileName(1));
	}


	@Override
	public void onClick(View v) {
       if (v.getId() == R.id.btnDone) {
            // While the image is off the crop frame, a Done tap does nothing.
            if (!cropLayout.isOffFrame()) {
                cropLayout.crop();
            }
        } else if (v.getId() == R.id.btnCancel) {
            finishWithResult(RESULT_CANCELED, null);
        }
    }

	@Override
	public void onMAMCreate(Bundle savedInstanceState) {
        Log.d(TAG, "onCreate() BEGIN");
		// Must be requested before any content is set, as Android requires for window features.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onMAMCreate(savedInstanceState);
    	setContentView(R.layout.activity_image_crop);
		_instance = new WeakReference<ImageCropActivity>(this);
        // Without a running push service, setup waits for onServiceStartCompleted.
        if (PushService.isRunning) {
            callOnCreate();
        }
        Log.d(TAG, "onCreate() End");
    }
	
	@Override
	public void onServiceStartCompleted() {
	    Log.d(TAG, "onServiceStartCompleted() : BEGIN ");
	    super.onServiceStartCompleted();
	    callOnCreate();
	    Log.d(TAG, "onServiceStartCompleted() : END ");
	}
}
