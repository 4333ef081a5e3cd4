/*
 * Draws a bitmap clipped to a rounded rectangle over a background fill, with an optional stroked
 * border, sized to a view that is held weakly. The constructor turns the tile name into a
 * ScaleType. A type that maps to a Shader tile mode hands drawing to BitmapDrawable's own tiling,
 * and an unknown name logs a configuration error and throws. Otherwise draw builds a scale matrix
 * from the bitmap and view sizes and reuses it, with matrixApplied marking it current.
 * invalidateSelf clears that flag so the next draw rebuilds the matrix.
 */
package sdk.pendo.io.drawable

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.view.View
import java.lang.ref.WeakReference
import app.flow.CharCodec
import app.flow.CharReader
import app.flow.ConstantProvider
import app.flow.ConstantSource
import app.flow.SeedSource
import app.flow.ShortKeyDecoder
import app.flow.StringDecoder
import org.json.JSONException
import org.json.JSONObject
import sdk.pendo.io.attributes.ImageStyle.ScaleType
import sdk.pendo.io.event.GuideStep.ErrorReason
import sdk.pendo.io.guide.EventTracker
import sdk.pendo.io.guide.ResourceUtils
import sdk.pendo.io.logging.PendoLogger

/**
 * RoundedBitmapDrawable
 *
 *
 * This class provides a BitmapDrawable that supports rounded corners and background color.
 * It can handle different scaling types and tiling modes for display.
 *
 *
 * @param [bitmap] The bitmap to be drawn.
 * @param [view] The view in which the bitmap will be drawn.
 * @param [tile] The name of the scaling type for the bitmap.
 * @property [backgroundColor] The background color behind the bitmap.
 * @property [borderColor] The color of the border around the bitmap.
 * @property [borderWidth] The width of the border around the bitmap.
 * @property [cornerRadius] The radius for the rounded corners of the bitmap.
 */
@Suppress("NAME_SHADOWING")
internal class RoundedBitmapDrawable(
    bitmap: Bitmap?,
    view: View,
    tile: String,
    private val backgroundColor: Int,
    private val borderColor: Int,
    private val borderWidth: Int,
    private val cornerRadius: Float
) : BitmapDrawable(ResourceUtils.getResources2(), bitmap) {

    /**
     * Held weakly so the drawable does not keep the view alive; once the view is collected, draw
     * paints nothing.
     */
    private val viewRef: WeakReference<View> = WeakReference(view)
    /**
     * Non-null only when the scale type maps to a tile mode, and then draw skips the
     * rounded-corner, background and border steps.
     */
    private val tileMode: Shader.TileMode?
    private var matrixApplied = false
    /**
     * Chooses which matrix draw builds; FILL, FIT and SCALE_TO_FILL each get one, and any other
     * type leaves the matrix as identity so the bitmap is drawn unscaled at the origin.
     */
    private val scaleType: ScaleType?
    private val matrix = Matrix()

    init {
        scaleType = ScaleType.fromName(tile)
        if (scaleType != null) {
            tileMode = scaleType.toTileMode()
            // The same tile mode is used for both axes.
            tileMode?.let { setTileModeXY(it, it) }
        } else {
            // An unrecognised tile name is reported as a configuration error event and
            // construction then fails, so no instance exists with a null scaleType.
            val data = JSONObject()
            val keyFirst = (ConstantSource.value() xor 0xffffa151.toInt()).toShort()
            val rho = ConstantSource.value()
            val ak: String = StringDecoder.decode("", keyFirst, (rho xor 0x7509).inv().toShort())
            try {
                // Decodes the message prefix
                val shift = (SeedSource.value() xor 0xffff9e31.toInt()).toShort()
                val encoded = ""
                val chars = IntArray(encoded.length)
                val reader = CharReader(encoded)
                var index = 0
                while (reader.hasNext()) {
                    val c = reader.next()
                    val charClass = CharCodec.of(c)
                    val value = charClass.decode(c)
                    // Each character is shifted by the seed plus its position before being
                    // re-encoded.
                    chars[index] = charClass.encode((shift + index) + value)
                    index++
                }
                val message = String(chars, 0, index)

                // The tile name is appended so the logged event shows which value was rejected.
                data.put(ak, message + tile)
                EventTracker.logErrorWithArgs(ErrorReason.ERROR_REASON_CONFIGURATION, data.toString())
            } catch (e: JSONException) {
                // A JSON failure is only logged, and the IllegalArgumentException below is still
                // thrown.
                PendoLogger.e(e, e.message)
            }
            throw IllegalArgumentException(
                ShortKeyDecoder.decode("", (ConstantProvider.value() xor 0x33a3).toShort()) + tile
            )
        }
    }

    /**
     *
     * Draws the bitmap on the given canvas.
     *
     * @param [canvas] The canvas on which the bitmap will be drawn. <[Canvas]>
     */
    override fun draw(canvas: Canvas) {
        // Local copies let the null checks below smart-cast.
        val bitmap = bitmap
        val view = viewRef.get()

        if (tileMode != null) {
            super.draw(canvas)
            return
        }

        // Nothing is drawn if the bitmap is missing or the view has been collected.
        if (bitmap != null && view != null) {
            val bitmapWidth = bitmap.width
            val bitmapHeight = bitmap.height
            val viewWidth = view.width
            val viewHeight = view.height

            if (ScaleType.FILL == scaleType) {
                if (!matrixApplied) {
                    val scale: Float
                    var dx = 0f
                    var dy = 0f

                    // Compares aspect ratios by cross-multiplying instead of dividing. For
                    // example, a 200x100 bitmap in a 100x100 view gives 20000 > 10000, so the
                    // scale is 1 and dx is -50, cropping 50 px from each side.
                    if (bitmapWidth * viewHeight > viewWidth * bitmapHeight) {
                        scale = viewHeight.toFloat() / bitmapHeight.toFloat()
                        dx = (viewWidth - bitmapWidth * scale) * 0.5f
                    } else {
                        scale = viewWidth.toFloat() / bitmapWidth.toFloat()
                        dy = (viewHeight - bitmapHeight * scale) * 0.5f
                    }

                    matrix.setScale(scale, scale)
                    // Offsets are rounded to whole pixels.
                    matrix.postTranslate(Math.round(dx).toFloat(), Math.round(dy).toFloat())
                    matrixApplied = true
                }
            } else if (ScaleType.FIT == scaleType) {
                if (!matrixApplied) {
                    val src = RectF(0f, 0f, bitmapWidth.toFloat(), bitmapHeight.toFloat())
                    val dst = RectF(0f, 0f, viewWidth.toFloat(), viewHeight.toFloat())

                    // Scales uniformly so the whole bitmap fits, centered, which can leave empty
                    // bands.
                    matrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER)
                    matrixApplied = true
                }
            } else if (ScaleType.SCALE_TO_FILL == scaleType) {
                if (!matrixApplied) {
                    val src = RectF(0f, 0f, bitmapWidth.toFloat(), bitmapHeight.toFloat())
                    val dst = RectF(0f, 0f, viewWidth.toFloat(), viewHeight.toFloat())

                    // Scales each axis independently to the view size, which can distort the
                    // image.
                    matrix.setRectToRect(src, dst, Matrix.ScaleToFit.FILL)
                    matrixApplied = true
                }
            }

            val paint = Paint(Paint.ANTI_ALIAS_FLAG)
            paint.color = backgroundColor

            // Inset by half the border width so a stroke centered on the rect stays inside the
            // view. For example, a border of 4 in a 100x50 view gives the rect (2, 2, 98, 48).
            val rect =
                RectF(borderWidth / 2f, borderWidth / 2f, viewWidth - borderWidth / 2f, viewHeight - borderWidth / 2f)

            val path = Path()
            path.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW)
            // The clip is set before the fill and the bitmap so both are cut to the rounded
            // corners.
            canvas.clipPath(path)

            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint)
            canvas.drawBitmap(bitmap, matrix, paint)

            // The border is stroked last so it lies on top of the bitmap.
            if (borderWidth > 0) {
                val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG)
                borderPaint.style = Paint.Style.STROKE
                borderPaint.color = borderColor
                borderPaint.strokeWidth = borderWidth.toFloat()
                canvas.drawRoundRect(rect, cornerRadius, cornerRadius, borderPaint)
            }
        }

    }

    override fun getIntrinsicHeight(): Int {
        // Reporting -1 means no intrinsic size, so the drawable takes whatever bounds it is given.
        return -1
    }

    override fun getIntrinsicWidth(): Int {
        return -1
    }

    override fun invalidateSelf() {
        super.invalidateSelf()
        // Forces the next draw to rebuild the matrix, for example after the view changes size.
        matrixApplied = false
    }
}
