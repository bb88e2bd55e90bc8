package com.pspdfkit.framework;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Contains utilities for loading of bitmaps.
 */
public final class ImageLoader {

    /**
     * Loads rotated image specified by provided parameters. This method is to be invoked synchronously.
     *
     * @param context       Context to be used to load the image.
     * @param imageUri      Uri specifying location of the image.
     * @param rotationAngle Angle to rotate the image by.
     * @return Rotated image.
     * @throws IOException if the image can't be read.
     */
    public static ImageData loadRotatedImage(Context context, Uri imageUri, int rotationAngle) throws IOException {
        // Java's remainder keeps the sign: 450 gives 90, -90 stays -90, 360 gives 0.
        int rotationAngleMod = rotationAngle % 360;
        final ImageMetadata meta = ImageMetadata.fromUri(context, imageUri);
        int originalWidth = meta.width;
        int originalHeight = meta.height;

        int destWidth = Math.min(2048, originalWidth);
        int destHeight = Math.min(2048, originalHeight);

        // Fast path: a JPEG that fits within 2048 on both sides, has exif orientation 1 and needs
        // no rotation is returned as its original bytes without decoding.
        if ("image/jpeg".equals(meta.mimeType)
                && originalWidth == destWidth
                && originalHeight == destHeight
                && meta.exifOrientation == 1
                && rotationAngleMod == 0) {
            InputStream imageInputStream = context.getContentResolver().openInputStream(imageUri);
            if (imageInputStream == null) {
                throw new IOException("Could not open image input stream: " + imageUri);
            }
            byte[] inputImageData;
            try {
                inputImageData = FileNames.readBytes(imageInputStream);
            } finally {
                imageInputStream.close();
            }

            return new ImageData(inputImageData, originalWidth, originalHeight);
        } else {
            Bitmap bitmap = decodeSampledBitmap(context, imageUri, meta);
            if (rotationAngleMod != 0) {
                Matrix matrix = new Matrix();
                matrix.postRotate((float) rotationAngleMod);
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            }
            // Width and height are taken after rotation, so for 90 or 270 degrees they describe
            // the rotated bitmap that is encoded.
            originalWidth = bitmap.getWidth();
            originalHeight = bitmap.getHeight();
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // Re-encoded as JPEG at quality 99 whatever the input type. The bitmap is recycled
            // only after its bytes are written.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 99, stream);
            bitmap.recycle();
            byte[] image = stream.toByteArray();
            return new ImageData(image, originalWidth, originalHeight);
        }
    }

    /**
     * Reads provided image trying to downsize it to provide memory savings.
     *
     * @param context  Context to be used to load the image.
     * @param imageUri {@link Uri} specifying location of the image.
     * @param meta     Metadata of the image, or null to read it from the image.
     * @return Resized bitmap, if needed.
     * @throws IOException if the image can't be read.
     */
    public static Bitmap decodeSampledBitmap(Context context, Uri imageUri, ImageMetadata meta) throws IOException {

        // Get data stream of the image.
        InputStream imageInputStream = context.getContentResolver().openInputStream(imageUri);
        // The stream is opened before metadata is read. When meta is null, the metadata is read
        // separately from the same uri.
        if (imageInputStream == null) {
            throw new IOException("Could not open image input stream: " + imageUri);
        }

        Bitmap bitmap;
        int destWidth;
        int destHeight;
        try {
            if (meta == null) {
                meta = ImageMetadata.fromUri(context, imageUri);
            }

            int originalWidth = meta.width;
            int originalHeight = meta.height;

            destWidth = Math.min(2048, originalWidth);
            destHeight = Math.min(2048, originalHeight);

            // Read bitmap and try to scale it.
            BitmapFactory.Options options = new BitmapFactory.Options();

            // Example: 5000 x 3000 gives ratios 3 and 2, so sampleSize is 3. highestOneBit is 2, so
            // inSampleSize becomes 4, and the decode is about 1250 x 750. Images within 2048 on both
            // sides give 1.
            int widthRatio = (int) Math.ceil(originalWidth / (float) destWidth);
            int heightRatio = (int) Math.ceil(originalHeight / (float) destHeight);
            int sampleSize = (int) Math.max(widthRatio, heightRatio);
            int highestOneBit = Integer.highestOneBit(sampleSize);

            // Round the sample size up to a power of two.
            options.inSampleSize = highestOneBit != sampleSize ? highestOneBit * 2 : sampleSize;

            bitmap = BitmapFactory.decodeStream(imageInputStream, null, options);
        } finally {
            imageInputStream.close();
        }
        if (bitmap == null) {
            throw new IOException("Could not decode image: " + imageUri);
        }

        // Make sure we fit image into destination width and height, calculate final dimensions of result image.
        int srcScaledBitmapWidth = bitmap.getWidth();
        int srcScaledBitmapHeight = bitmap.getHeight();

        int targetScaledBitmapWidth = Math.min(srcScaledBitmapWidth, destWidth);
        int targetScaledBitmapHeight = Math.min(srcScaledBitmapHeight, destHeight);

        // If we sampled the image exactly or no scaling is needed.
        if (srcScaledBitmapWidth == targetScaledBitmapWidth && srcScaledBitmapHeight == targetScaledBitmapHeight) {
            // There is no need to scale nor rotate the image, simply return these data.
            if (meta.exifOrientation == 0) {
                // Only orientation 0 skips the copy. Orientation 1 still goes through createBitmap
                // with an identity matrix.
                return bitmap;
            }
            // We need to correct the orientation, clone image with correct orientation.
            Matrix sourceToTargetMapping = new Matrix();
            applyExifOrientation(sourceToTargetMapping, meta.exifOrientation);

            bitmap = Bitmap.createBitmap(bitmap, 0, 0, srcScaledBitmapWidth, srcScaledBitmapHeight, sourceToTargetMapping, true);
        } else {
            // To calculate size.
            int srcWidth = bitmap.getWidth();
            // ScaleToFit.CENTER keeps the aspect ratio, so the result fits inside the target box
            // and may be smaller on one side.
            int srcHeight = bitmap.getHeight();

            // We need to correct the orientation and size, clone image with correct orientation.
            Matrix sourceToTargetMapping = new Matrix();

            // Find the factor, how to scale image size to provided dimensions.
            sourceToTargetMapping.setRectToRect(new RectF(0, 0, srcWidth, srcHeight), new RectF(0, 0, targetScaledBitmapWidth, targetScaledBitmapHeight), Matrix.ScaleToFit.CENTER);

            // Apply exif orientation after the scaling.
            applyExifOrientation(sourceToTargetMapping, meta.exifOrientation);

            // Transform image.
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, srcWidth, srcHeight, sourceToTargetMapping, true);
        }

        return bitmap;
    }

    /**
     * Appends the EXIF orientation to whatever the matrix already holds. 2 and 4 mirror
     * horizontally or vertically, 3 turns 180, 6 and 8 turn 90 and 270, and 5 and 7 turn and then
     * mirror. 1 and any other value leave the matrix unchanged.
     */
    private static void applyExifOrientation(Matrix matrix, int orientation) {
        switch(orientation) {
            case 2:
                matrix.postScale(-1f, 1f);
                break;
            case 3:
                matrix.postRotate(180f);
                break;
            case 4:
                matrix.postScale(1f, -1f);
                break;
            case 5:
                matrix.postRotate(90f);
                matrix.postScale(-1f, 1f);
                break;
            case 6:
                matrix.postRotate(90f);
                break;
            case 7:
                matrix.postRotate(270f);
                matrix.postScale(-1f, 1f);
                break;
            case 8:
                matrix.postRotate(270f);
        }
    }
}
