/*
 * Shows either a live back-camera preview or a still bitmap through an OpenGL surface view, and
 * passes frame timing, view size and orientation to native code. In camera mode the constructor
 * picks a camera and reads its optics to compute the field of view, the still capture size and the
 * preview size. It then opens the camera on a coroutine once the CAMERA permission is granted. If
 * the renderer's SurfaceTexture does not exist yet, waitingForSurface defers the session until
 * surfaceCreatedForCamera retries. The session feeds the preview texture and a full-resolution
 * still reader, plus a QR reader whose sampled frames ML Kit scans when the device allows enough
 * streams. play starts the repeating preview, photoRender takes one still, and onPause and close
 * stop requests and release the camera and threads.
 */
package com.vallaza.ARYamaNavi

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.Matrix
import android.graphics.Point
import android.graphics.Rect
import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CaptureFailure
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.CaptureResult
import android.hardware.camera2.TotalCaptureResult
import android.hardware.camera2.params.OutputConfiguration
import android.hardware.camera2.params.SessionConfiguration
import android.media.Image
import android.media.ImageReader
import android.media.MediaActionSound
import android.net.Uri
import android.opengl.GLSurfaceView
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.os.SystemClock
import android.util.AttributeSet
import android.util.Range
import android.util.Size
import android.util.SizeF
import android.view.Surface
import android.view.SurfaceHolder
import android.view.View
import android.view.WindowMetrics
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage
import java.nio.Buffer
import java.nio.ByteBuffer
import java.util.Arrays
import java.util.Collections
import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.CancellationException
import java.util.concurrent.Executor
import java.util.concurrent.TimeoutException
import java.util.regex.Pattern
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlin.math.abs
import kotlin.math.atan
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import unnamed.Vec2d

/**
 * Has two working constructors: a camera one and a photo one that takes a bitmap. photoImage is
 * null only in camera mode, and play checks it. The AttributeSet constructor does none of the
 * setup, so renderer, cameraId and the pixel sizes stay uninitialized lateinit properties for
 * views built that way.
 */
class GLCameraSurfaceView : GLSurfaceView {
    /**
     * Quarter-turn indices that match the 0..3 values setCameraOrientation stores in
     * cameraRotation.
     */
    val CAMERA_ROTATION_0 = 0
    val CAMERA_ROTATION_90 = 1
    val CAMERA_ROTATION_180 = 2
    val CAMERA_ROTATION_270 = 3

    private var maxZoom: Float = 1.0F
    /**
     * Clockwise quarter turns in 0..3, set by setCameraOrientation. onImageForQr turns it into
     * degrees for ML Kit, and cameraPhotoRotate uses it to rotate stills.
     */
    private var cameraRotation = 1
    /**
     * Runs as a property initializer before any constructor body, so fragment is usable there. The
     * `as` casts throw if the context is not an ARYamaNaviActivity or no fragment is tagged
     * "MAIN".
     */
    var fragment: ARYamaNaviFragment = (context as ARYamaNaviActivity).supportFragmentManager.findFragmentByTag("MAIN") as ARYamaNaviFragment
    private var camera: CameraDevice? = null
    /**
     * Full-resolution YUV reader with IMAGE_BUFFER_SIZE images, created in initializeCamera at
     * capturePixel size. It is a session output but only photoRender's request targets it.
     * surfaceDestroyed closes it.
     */
    var imageReader: ImageReader? = null
    private var previewSurface: Surface? = null
    private var qrImageReader: ImageReader? = null
    var textureSize: Size? = null
    /**
     * Set by play and cleared by pause and onPause. initializeCamera reads it to re-issue the
     * repeating request with the finished builder when play ran before the session was ready.
     */
    var isRepeating = false
    var session: CameraCaptureSession? = null
    private var frameCount = 0
    /**
     * True while an ML Kit task is running, so onImageForQr drops new frames until the complete
     * listener clears it.
     */
    private var decoding = false
    private var sendlog = false
    /**
     * Written by initializeCamera on a Dispatchers.Default thread and read in
     * surfaceCreatedForCamera on the renderer's callback thread, hence volatile.
     */
    @Volatile
    private var waitingForSurface = false
    // QRコードのみを対象にする
    private val options: BarcodeScannerOptions = BarcodeScannerOptions.Builder().setBarcodeFormats(Barcode.FORMAT_QR_CODE).build()
    private val scanner: BarcodeScanner = BarcodeScanning.getClient(options)
    /**
     * Started at construction. Its handler runs the QR listener, the still-image listener and the
     * capture timeout. close quits it.
     */
    private val imageReaderThread = HandlerThread("imageReaderThread").also { it.start() }
    val imageReaderHandler = Handler(imageReaderThread.looper)
    val pixelFormat = ImageFormat.YUV_420_888
    /**
     * Both choosers build the same CameraChooser lazily. The camera constructor uses this one and
     * the photo constructor uses bitmapEGLConfig.
     */
    private val cameraEGLConfig: GLSurfaceView.EGLConfigChooser by lazy { CameraChooser(context) }
    private val bitmapEGLConfig: GLSurfaceView.EGLConfigChooser by lazy { CameraChooser(context) }
    /**
     * Camera open, session creation and every capture callback run on this thread through
     * cameraHandler.
     */
    private val cameraThread = HandlerThread("CameraThread").also { it.start() }
    private val cameraHandler = Handler(cameraThread.looper)
    /**
     * Sensor orientation in quarter turns. In camera mode it is sensorRotation / 90 (90 gives 1).
     * In photo mode it is derived from the companion sensorRotation.
     */
    private var sensorOrientation = 1
    private var fadeStartF = false
    private var useTimestamp = false
    /**
     * Runs on cameraHandler for every completed preview frame. The first frame after play triggers
     * fadeIn once. The frame time is the sensor timestamp plus half the exposure, which is the
     * middle of the exposure. Example: timestamp 1,000,000,000 ns and exposure 10,000,000 ns give
     * 1,005,000,000 ns. Each frame then asks for a render.
     */
    private val previewCallback: CameraCaptureSession.CaptureCallback = object : CameraCaptureSession.CaptureCallback()
    {
        override fun onCaptureCompleted(session0: CameraCaptureSession, request: CaptureRequest, result: TotalCaptureResult) {
            if( fadeStartF )
            {
                fadeStartF = false
                ARYamaNaviFragment.fadeIn()
            }
            var frameTime = 0L
            // When the timestamp source is not realtime, native code receives 0 instead of a
            // sensor time.
            if( useTimestamp )
            {
                frameTime = result.get(CaptureResult.SENSOR_TIMESTAMP) ?: 0L
                frameTime += (result.get(CaptureResult.SENSOR_EXPOSURE_TIME) ?: 0L) / 2
            }
            setFrameTimeCpp(frameTime)
            // The view renders only when dirty, so without this call the new camera frame would
            // never be drawn.
            this@GLCameraSurfaceView.requestRender()
        }

        // Partial results also request a render, so a frame can be drawn before its total result
        // arrives.
        override fun onCaptureProgressed(session: CameraCaptureSession, request: CaptureRequest, partialResult: CaptureResult) {
            this@GLCameraSurfaceView.requestRender()
        }
    }

    /**
     * Order matters here. The camera id is chosen first because calcFov and setPreviewSize read
     * it. The renderer and EGL setup follow, and initCamera comes last. If initCamera runs before
     * the renderer has created its texture, the session setup in initializeCamera falls back to
     * waitingForSurface.
     */
    constructor(context: Context) : super(context) {
        val manager = fragment.context?.applicationContext?.getSystemService(Context.CAMERA_SERVICE) as CameraManager
        val cameraIdList = getCameraIdList(fragment.context)
        FirebaseCrashlytics.getInstance().log("Camera Num:" + cameraIdList.size)
        // Defaults to the first listed id. An empty list makes first() throw
        // NoSuchElementException.
        cameraId = cameraIdList.first()
        // Skips front-facing cameras and cameras without a stream configuration map, then takes
        // the first remaining one. If none qualifies, cameraId keeps the first listed id.
        for (id in cameraIdList) {
            val characteristics = manager.getCameraCharacteristics(id)
            if (characteristics.get(CameraCharacteristics.LENS_FACING)?.toInt() == CameraCharacteristics.LENS_FACING_FRONT) {
                FirebaseCrashlytics.getInstance().log("CameraId[$id]:LENS_FACING_FRONT")
                continue
            }
            val map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP)
            if (map == null) {
                FirebaseCrashlytics.getInstance().log("[$id]:LENS_FACING_FRONT")
                continue
            }
            cameraId = id
            FirebaseCrashlytics.getInstance().log("CameraId[$id]")
            break
        }
        FirebaseCrashlytics.getInstance().log("CameraId:" + cameraId)
        val characteristics = manager.getCameraCharacteristics(cameraId)
        flashSupported = characteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE) == true
        // Falls back to 1.0 when the camera reports no maximum digital zoom.
        maxZoom = characteristics.get(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM)?.toFloat() ?: 1.0f
        zoomType = characteristics.get(CameraCharacteristics.SCALER_CROPPING_TYPE)?.toInt() ?: CaptureRequest.SCALER_CROPPING_TYPE_CENTER_ONLY
        // `!!` throws if the active array size is missing, which stops construction.
        activeArraySize = characteristics.get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE)!!
        val modes = characteristics.get(CameraCharacteristics.EDGE_AVAILABLE_EDGE_MODES)
        // photoRender uses this flag to choose the zero-shutter-lag template over the
        // still-capture one.
        supportZeroShutterLag = if( modes != null ) modes.contains(CaptureRequest.EDGE_MODE_ZERO_SHUTTER_LAG) else false
        calcFov()
        setPreviewSize()

        // GLSurfaceView requires the context factory and config chooser to be set before
        // setRenderer, which starts the GL thread.
        setEGLContextFactory(MyEGLContextFactory())
        renderer = GLCameraRenderer(this)
        FirebaseCrashlytics.getInstance().log("EGLConfigChooser[Camera]:Start")
        setEGLConfigChooser(cameraEGLConfig)
        FirebaseCrashlytics.getInstance().log("EGLConfigChooser[Camera]:End")
        setBackgroundColor(Color.TRANSPARENT)
        setRenderer(renderer)
        // Set after setRenderer because the render mode is applied to the GL thread that
        // setRenderer creates.
        renderMode = GLSurfaceView.RENDERMODE_WHEN_DIRTY

        // sSound lives in the companion, so it is shared by every instance. surfaceDestroyed
        // releases it and sets it to null.
        sSound = MediaActionSound()
        sSound?.load(MediaActionSound.SHUTTER_CLICK)
        // The renderer calls this once its SurfaceTexture exists. In camera mode that is where
        // previewSurface is created.
        renderer.setSurfaceCreateListener(::surfaceCreatedForCamera)
        holder.addCallback(object : SurfaceHolder.Callback {
            // Passes true when the view is wider than tall, which keeps capturePixel's width and
            // height unswapped. The orientation is the display rotation minus the sensor quarter
            // turns. Example: rotation 0 with sensorOrientation 1 gives -1, which
            // setCameraOrientation wraps to 3.
            override fun surfaceChanged(holder: SurfaceHolder, i: Int,
                                        i1: Int, i2: Int) {
                val activity = context as Activity
                val rotation = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    activity.display?.rotation ?: Surface.ROTATION_0
                } else {
                    @Suppress("DEPRECATION")
                    activity.windowManager.defaultDisplay.rotation
                }
                this@GLCameraSurfaceView.setCameraSize(width>height)
                this@GLCameraSurfaceView.setCameraOrientation(rotation - this@GLCameraSurfaceView.sensorOrientation)
            }

            override fun surfaceCreated(holder: SurfaceHolder) {
                this@GLCameraSurfaceView.setCameraSize(width>height)
            }

            // Releases the still reader and preview surface and tells the renderer. The camera
            // device is not closed here; onPause and close do that.
            override fun surfaceDestroyed(holder: SurfaceHolder) {
                FirebaseCrashlytics.getInstance().log("Surface Destroyed")
                imageReader?.close()
                imageReader = null

                previewSurface?.release()
                previewSurface = null

                FirebaseCrashlytics.getInstance().log("Surface Destroyed end")
                renderer.onDestroyed()
                sSound?.release()
                sSound = null
            }
        })
        FirebaseCrashlytics.getInstance().log("camera surface view init")
        initCamera()
    }

    //  photo
    constructor(context: Context, bitmap: Bitmap, video_id: Int, fov: Double) : super(context) {
        photoImage = bitmap
        cameraId = "bitmap"
        fieldOfView = Vec2d(fov,fov)
        // Uses the companion sensorRotation, which is the last value a camera view read or the
        // default 90. Example: 90 or 270 give 1, and 0 or 180 give 0.
        sensorOrientation = sensorRotation % 180 / 90
        // Capture and preview sizes both equal the bitmap size, which setCameraSize and
        // surfaceCreatedForBitmap read.
        capturePixel = Size(bitmap.width, bitmap.height)
        previewPixel = Size(bitmap.width, bitmap.height)
        setEGLContextFactory(MyEGLContextFactory())
        renderer = GLCameraRenderer(this)
        setEGLConfigChooser(bitmapEGLConfig)
        setBackgroundColor(Color.TRANSPARENT)
        setRenderer(renderer)
        renderMode = GLSurfaceView.RENDERMODE_WHEN_DIRTY
        renderer.setSurfaceCreateListener(::surfaceCreatedForBitmap)
        holder.addCallback(object : SurfaceHolder.Callback {
            override fun surfaceChanged(holder: SurfaceHolder, i: Int,
                                        i1: Int, i2: Int) {
                // Photo mode always uses unswapped sizes and orientation 0, whatever the view's
                // shape.
                this@GLCameraSurfaceView.setCameraSize(true)
                this@GLCameraSurfaceView.setCameraOrientation(0)
            }

            override fun surfaceCreated(holder: SurfaceHolder) {
                this@GLCameraSurfaceView.setCameraSize(true)
            }

            override fun surfaceDestroyed(holder: SurfaceHolder) {
                photoImage = null
                renderer.onDestroyed()
            }
        })
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * Called by the renderer once its SurfaceTexture exists. The buffer size is set to
     * previewPixel so camera frames arrive at the chosen preview resolution. If the session setup
     * in initializeCamera found no preview surface, camera startup is retried here.
     */
    private fun surfaceCreatedForCamera() {
        FirebaseCrashlytics.getInstance().log("surface create listener ok")
        val surfaceTexture = renderer.mSurfaceTexture!!
        surfaceTexture.setDefaultBufferSize(previewPixel.width, previewPixel.height)
        previewSurface = Surface(surfaceTexture)
        if( waitingForSurface ) {
            waitingForSurface = false
            initCamera()
        }
    }

    /**
     * Centers the bitmap at the origin, scales it down so its longer side is at most 2048, moves
     * it back to the center of the reduced size, and draws it into the renderer's texture.
     * Example: 4000x3000 gives wScale 0.512 and a 2048x1536 buffer; the matrix shifts by
     * -2000,-1500, scales, then shifts by 1024,768.
     */
    private fun surfaceCreatedForBitmap() {
        val matrix = Matrix()
        val photoBmp = photoImage!!
        matrix.postTranslate(-photoBmp.width * 0.5f, -photoBmp.height * 0.5f)
        val szlen = max(capturePixel.width, capturePixel.height).toFloat()
        var wScale = 1.0f

        if (szlen > (1024 * 2).toFloat()) {
            wScale = (1024 * 2).toFloat() / szlen
            matrix.postScale(wScale, wScale)
        }
        val overw = (capturePixel.width * wScale).toInt()
        val overh = (capturePixel.height * wScale).toInt()
        matrix.postTranslate(overw * 0.5f, overh * 0.5f)
        val textureSurface0 = renderer.mSurfaceTexture!!
        textureSurface0.setDefaultBufferSize(overw, overh)
        val textureSurface = Surface(textureSurface0)
        // The locked rect covers the whole reduced buffer set just above.
        val canvas = textureSurface.lockCanvas(Rect(0, 0, overw, overh))
        canvas.drawBitmap(photoImage!!, matrix, null)
        textureSurface.unlockCanvasAndPost(canvas)
        // Releases only the temporary Surface. The SurfaceTexture stays with the renderer.
        textureSurface.release()

        ARYamaNaviFragment.fadeIn()
        val act = fragment.activity as ARYamaNaviActivity
        // Tells native code, through the activity, that the displayed image changed.
        act.setNotificationCpp("UpdateNotification", arrayOf())
    }

    /**
     * Scales the physical sensor size to the active array. Example: physicalW = mm width × active
     * width / pixel array width. It then applies fov = 2·atan(size / 2f). Example: 6.4 mm width
     * with focal length 4.7 gives 2·atan(0.681) ≈ 1.19 rad. The vertical value uses the height
     * times the active aspect. Results go to companion fields shared by every instance. A missing
     * key throws inside the try, so fieldOfView keeps its earlier value (default 1.16, 1.16).
     */
    private fun calcFov() {
        try {
            val manager = fragment.context?.applicationContext?.getSystemService(Context.CAMERA_SERVICE) as CameraManager
            FirebaseCrashlytics.getInstance().log("Characteristics:$cameraId")
            val char = manager.getCameraCharacteristics(cameraId)
            val size = char.get(CameraCharacteristics.SENSOR_INFO_PHYSICAL_SIZE) as SizeF
            // Only the first listed focal length is used.
            focalLength0 = (char.get(CameraCharacteristics.LENS_INFO_AVAILABLE_FOCAL_LENGTHS) as FloatArray)[0]
            val pixel_size = char.get(CameraCharacteristics.SENSOR_INFO_PIXEL_ARRAY_SIZE) as Size
            activeArraySize = char.get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE) as Rect
            physicalW = size.width.toDouble() * activeArraySize.width() / pixel_size.width
            physicalH = size.height.toDouble() * activeArraySize.height() / pixel_size.height
            camaspect = activeArraySize.width().toDouble() / activeArraySize.height()

            val x = max(height, width)
            val y = min(width, height)
            val fov = Vec2d()
            fov.x = 0.0
            fov.y = 0.0
            fov.x = 2 * atan( physicalW / (2 * focalLength0) )
            fov.y = 2 * atan( physicalH * camaspect / (2 * focalLength0) )

            String.format("fovX:%.2f(%.2f)  fovY:%.2f(%.2f) w:$x  h:$y　$camaspect", fov.x, Math.toDegrees(fov.x)
                    ,fov.y, Math.toDegrees(fov.y) )
            // fovsend is a companion flag, so the analytics event is sent at most once per
            // process.
            if( fovsend )
            {
                val bundle = Bundle()
                String.format("%.4f %.4f", fov.x, fov.y).also { bundle.putString("fovXY", it) }
                bundle.putDouble("fovX", fov.x)
                bundle.putDouble("fovY", fov.y)
                FirebaseAnalytics.getInstance(context).logEvent("FieldOfView", bundle)
                fovsend = false
            }
            fieldOfView = fov
        }
        catch (ex: Exception)
        {
            FirebaseCrashlytics.getInstance().recordException(ex)
        }
    }

    /**
     * @param choices               The list of sizes that the camera supports for the intended
     * output class
     * @param textureViewWidth      The width of the texture view relative to sensor coordinate
     * @param textureViewHeight     The height of the texture view relative to sensor coordinate
     * @param aspectRatio           The aspect ratio
     * @return The first `Size` after sorting
     */
    private fun chooseOptimalSize(choices: Array<Size>, textureViewWidth: Int,
                                  textureViewHeight: Int, aspectRatio: Float): Size {
        FirebaseCrashlytics.getInstance().log("camera size : ${textureViewWidth}x$textureViewHeight")
        val cmp = Comparator<Size>
        { l, r ->
            chooseOptimalSizeCompare(aspectRatio, textureViewWidth, textureViewHeight, l, r)
        }
        // Arrays.sort reorders the caller's array in place. A single choice is returned unsorted,
        // and an empty array makes first() throw.
        if (choices.size > 1) {
            Arrays.sort(choices, cmp)
        }
        return choices.first()
    }

    /**
     * Orders sizes for chooseOptimalSize. When two aspect ratios differ by more than 2%, the one
     * nearer aspectRatio wins. Otherwise a size that fits the bounds beats one that does not. With
     * both bounds 0 the larger area wins; else the area nearest the bounds area wins. Example with
     * bounds 1920x1080 and a 4:3 target: 1440x1080 beats 1920x1080 on ratio. It beats 1280x960
     * because its area differs by 518,400 against 844,800.
     */
    private fun chooseOptimalSizeCompare(aspectRatio: Float, textureViewWidth: Int, textureViewHeight: Int,
                                         l: Size, r:Size )   :Int
    {
        val ratio_l = l.width.toFloat() / l.height.toFloat()
        val ratio_r = r.width.toFloat() / r.height.toFloat()
        val r_ratio = (ratio_l / ratio_r).toDouble()
        // Compares the two ratios with each other, so for example 1.333 and 1.778 give about 0.75
        // and fall outside the 2% band.
        if ( r_ratio < 0.98 || 1.02 < r_ratio )
        {
            return if ( abs(ratio_l - aspectRatio) < abs(ratio_r - aspectRatio)) -1 else 1  //比率が大きく違う場合は元のアスペクト比に近いもの優先
        }
        else if( l.width <= textureViewWidth && l.height <= textureViewHeight &&
                 (textureViewWidth < r.width || textureViewHeight < r.height))
        {
            return -1//"l" は R と比べると指定サイズよりも小さい
        }
        else if( r.width <= textureViewWidth && r.height <= textureViewHeight &&
                 (textureViewWidth < l.width || textureViewHeight < l.height))
        {
            return 1//"R" は L と比べると指定サイズよりも小さい
        }
        else if( textureViewWidth == 0 && textureViewHeight == 0 ) {
            // Positive when r is larger, so the larger area sorts first.
            return r.height * r.width - l.height * l.width
        }
        else
        {
            val ratio_wh = textureViewWidth * textureViewHeight
            return abs(l.height * l.width - ratio_wh) - abs(r.height * r.width - ratio_wh)
        }
    }
    /**
     * Multiplies as Long so large dimensions cannot overflow Int, and signum keeps the result
     * within -1..1.
     */
    class CompareSizesByArea : Comparator<Size> {
        override fun compare(lhs: Size, rhs: Size): Int {
            // We cast here to ensure the multiplications won't overflow
            return java.lang.Long.signum(lhs.width.toLong() * lhs.height -
                    rhs.width.toLong() * rhs.height)
        }
    }

    /**
     * Suspends until the CaptureSessionCallback given cont resumes it. On Android P and later it
     * builds a SessionConfiguration whose callbacks run through an executor wrapping handler.
     * Earlier versions pass the surface list and handler directly.
     */
    private suspend fun createCaptureSession(device: CameraDevice,
                                             targets: List<Surface>, handler: Handler? = null): CameraCaptureSession = suspendCancellableCoroutine { cont ->
        val cb: CameraCaptureSession.StateCallback = CaptureSessionCallback(cont, device)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val configs = targets.map{ OutputConfiguration(it) }
            val executor = HandlerExecutor(handler)
            device.createCaptureSession(SessionConfiguration(
                SessionConfiguration.SESSION_REGULAR, configs, executor, cb))
        } else {
            device.createCaptureSession(targets, cb, handler)
        }
    }

    /**
     * Suspends until the CameraDeviceCallback given cont resumes it, with device callbacks on
     * handler. It needs the CAMERA permission that initCamera checks.
     */
    private suspend fun openCamera(manager:CameraManager, id: String,
                                   handler: Handler? = null): CameraDevice = suspendCancellableCoroutine { cont ->
        manager.openCamera(id, CameraDeviceCallback(cont, id, this), handler)
    }

    /**
     * Runs on imageReaderHandler for each QR reader frame. Frames are dropped while a scan runs,
     * and only every 30th frame that gets past that check is scanned. Each path must close the
     * image, or the two-image reader runs out of buffers.
     */
    private fun onImageForQr(image: Image)
    {
        if( decoding )
        {
            image.close()
            return
        }
        frameCount++
        if (frameCount % 30 != 0) {
            image.close()
            return
        }
        // Converts quarter turns to degrees. Example: cameraRotation 3 gives 270.
        val rotationDegrees = cameraRotation * 90 % 360

        val inputInfo = InputImage.fromMediaImage(image, rotationDegrees)

        decoding = true

        // QRコードの検出を開始する
        val task2 = scanner.process(inputInfo)
        // Only runs when ML Kit succeeds; openQrUrlFromResult looks at the first barcode only.
        task2.addOnSuccessListener { results ->
            openQrUrlFromResult(rotationDegrees, this, results)
        }
        // The complete listener runs after success or failure, so decoding is reset and the image
        // closed either way. The image must stay open until ML Kit has finished reading it.
        task2.addOnCompleteListener {
            decoding = false
            image.close()
        }
    }


    /**
     * Stops the repeating preview and, on API levels above O, aborts queued captures. Exceptions
     * from a session that is already closed are logged. The session is then dropped and close
     * releases the camera and quits both handler threads before the GL thread pauses.
     */
    override fun onPause() {
        imageReaderHandler.removeCallbacks { }
        imageReader?.setOnImageAvailableListener(null, null)

        try {
            if( isRepeating ) {
                session?.stopRepeating()
                if( Build.VERSION.SDK_INT > Build.VERSION_CODES.O ) {
                    session?.abortCaptures()
                }
            }
        }
        catch (ex: CameraAccessException) {
            FirebaseCrashlytics.getInstance().log("CameraAccessException:" + ex.message)
            FirebaseCrashlytics.getInstance().recordException(ex)
        }
        catch (ex: IllegalStateException) {
            FirebaseCrashlytics.getInstance().log("IllegalStateException:" + ex.message)
            FirebaseCrashlytics.getInstance().recordException(ex)
        }
        session = null
        isRepeating = false
        close()
        android.util.Log.e("", "=== onPause end ===")
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    /**
     * Swaps in a new photo and draws it at full bitmap size, with no 2048 cap unlike
     * surfaceCreatedForBitmap. renderer.mSurfaceTexture must already exist, or `!!` throws.
     */
    fun setBitMap(bitmap: Bitmap) {
        photoImage = bitmap
        capturePixel = Size(bitmap.width, bitmap.height)
        previewPixel = Size(bitmap.width, bitmap.height)
        this.setCameraSize(true)
        this.setCameraOrientation(0)

        val textureSurface0 = renderer.mSurfaceTexture!!
        textureSurface0.setDefaultBufferSize(bitmap.width, bitmap.height)
        val textureSurface = Surface(textureSurface0)
        // A null dirty rect locks the whole buffer.
        val canvas = textureSurface.lockCanvas(null)
        canvas.drawBitmap(bitmap,Matrix(),null)
        textureSurface.unlockCanvasAndPost(canvas)
        textureSurface.release()

        this.requestRender()

        val act = fragment.activity as ARYamaNaviActivity
        act.setNotificationCpp("UpdateNotification", arrayOf())
    }

    /**
     * Closes the camera device and quits both HandlerThreads. quitSafely lets messages already due
     * finish before the loopers stop.
     */
    fun close() {
        camera?.close()
        camera = null
        cameraHandler.removeCallbacks(cameraThread)
        imageReaderHandler.removeCallbacks(imageReaderThread)
        cameraThread.quitSafely()
        imageReaderThread.quitSafely()
    }

    /**
     * Returns the same bitmap when cameraRotation is 0. Otherwise it returns a new bitmap rotated
     * by -90° per quarter turn, without filtering. Example: cameraRotation 1 rotates by -90°.
     */
    fun cameraPhotoRotate(photobmp: Bitmap ) : Bitmap {
        return if (cameraRotation == 0) {
            photobmp
        } else {
            //まずフォトデータを回す
            val matrix = Matrix()
            matrix.postRotate(-cameraRotation * 90.0f)
            Bitmap.createBitmap(photobmp, 0, 0, photobmp.width, photobmp.height, matrix, false)
        }
    }

    /**
     * Stops the repeating preview without aborting captures. If stopping fails, the session is
     * dropped, so later play calls do nothing until a new session exists.
     */
    fun pause() {
        if( isRepeating ) {
            try {
                session?.stopRepeating()
            } catch (ex:Exception) {
                FirebaseCrashlytics.getInstance().log(ex.message.toString())
                FirebaseCrashlytics.getInstance().recordException(ex)
                session = null
            }
        }
        isRepeating = false
    }

    private external fun setFrameTimeCpp(frameTime:Long)

    fun getFieldOfView(): Vec2d {
        return fieldOfView
    }

    /**
     * Scales the capture size so it covers the view, like center-crop. Example: a 1080x2400 view
     * with 4000x3000 capture and false swaps to 3000x4000; scale = max(0.36, 0.6) = 0.6, so
     * textureSize is 1800x2400 and the aspect passed is 0.75.
     */
    private fun setCameraSize(portrait:Boolean) {
        val displaySize = Point()
        displaySize.x = this.width
        displaySize.y = this.height
        val fixedSize = if( portrait ) capturePixel else Size(capturePixel.height, capturePixel.width)
        val scale = max(displaySize.x.toDouble() / fixedSize.width, displaySize.y.toDouble() / fixedSize.height)
        textureSize = Size((scale * fixedSize.width).toInt(), (scale * fixedSize.height).toInt())
        setCameraViewCpp(this.width.toFloat(), this.height.toFloat(), fixedSize.width.toFloat() / fixedSize.height)
    }

    private external fun setCameraViewCpp(width:Float, height:Float, ascpect:Float)
    private external fun setCameraOrientationCpp(rot:Int, offset:Int)
    /**
     * Wraps rotations from -4 upward into 0..3. Native code gets both the wrapped value and the
     * raw offset.
     */
    private fun setCameraOrientation(rotation:Int) {
        cameraRotation = (rotation + 4) % 4
        setCameraOrientationCpp(cameraRotation,rotation)
    }

    /**
     * Picks the largest YUV output, high-resolution sizes included, as capturePixel. It then picks
     * a SurfaceTexture preview size bounded by the screen, by MAX_PREVIEW_WIDTH x
     * MAX_PREVIEW_HEIGHT, and by one pixel less than the capture size. Example: a 2400x1080 screen
     * with 4000x3000 capture gives bounds 1920x1080 and a 4:3 target.
     */
    private fun setPreviewSize() {
        val manager = context.getSystemService(Context.CAMERA_SERVICE) as CameraManager
        val characteristics = manager.getCameraCharacteristics(cameraId)
        // With no stream map it returns early, leaving capturePixel and previewPixel
        // uninitialized, so later reads of them throw.
        val map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP) ?: return
        // サイズを調整する
        var list = map.getOutputSizes( pixelFormat )
        // A failure querying high-resolution sizes is only logged, and the standard sizes are used
        // alone.
        try {
            val highResolutionSizes = map.getHighResolutionOutputSizes(pixelFormat)
            if (highResolutionSizes != null && highResolutionSizes.isNotEmpty()) {
                list = list!! + map.getHighResolutionOutputSizes(pixelFormat)!!
            }
        }
        catch (ex:Exception )
        {
            FirebaseCrashlytics.getInstance().recordException(ex)
        }
        // Collections.max throws on an empty list.
        val largest = Collections.max(listOf(*list), CompareSizesByArea())
        capturePixel = largest
        val context = context
        val activity = context as Activity
        val rotation = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            activity.display?.rotation ?: Surface.ROTATION_0
        } else {
            @Suppress("DEPRECATION")
            activity.windowManager.defaultDisplay.rotation
        }
        // Stored in the companion, where the photo constructor later reads it.
        sensorRotation = characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION) as Int
        sensorOrientation = sensorRotation / 90
        val bundle = Bundle()
        bundle.putString("sensorOrientation", sensorRotation.toString())
        FirebaseAnalytics.getInstance(context).logEvent("sensorOrientation", bundle)
        // A sensor orientation other than 90 is reported once per process through
        // sensorOrientationSend.
        if( sensorRotation != 90 )
        {
            if( !sensorOrientationSend )
            {
                sensorOrientationSend = true
                val ex = java.lang.RuntimeException("Sensor Orientation $sensorRotation")
                FirebaseCrashlytics.getInstance().recordException(ex)
            }
        }
        var screenWidth = 0
        var screenHeight = 0
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val windowMetrics: WindowMetrics = activity.windowManager.currentWindowMetrics
            screenWidth = windowMetrics.bounds.width()
            screenHeight = windowMetrics.bounds.height()
        } else {
            val size = Point()
            @Suppress("DEPRECATION")
            activity.windowManager.defaultDisplay.getSize(size)
            screenWidth = size.x
            screenHeight = size.y
        }
        val maxPreviewWidth = Math.min(Math.max(screenWidth, screenHeight),
            MAX_PREVIEW_WIDTH
        )
        var maxPreviewHeight = Math.min(screenWidth, screenHeight)
        maxPreviewHeight = Math.min(maxPreviewHeight,
            MAX_PREVIEW_HEIGHT
        )

        // The -1 keeps both bounds strictly below the capture size.
        val max0 = Math.min(maxPreviewWidth, capturePixel.width - 1)
        val max1 = Math.min(maxPreviewHeight, capturePixel.height - 1)
        val previewSize =
            chooseOptimalSize(map.getOutputSizes( SurfaceTexture::class.java ), max0, max1, capturePixel.width.toFloat() / capturePixel.height.toFloat() )
        previewPixel = previewSize
        FirebaseCrashlytics.getInstance().log("preview size : " + previewSize.width + "x" + previewSize.height)
        FirebaseCrashlytics.getInstance().log("mcamera size : " + capturePixel.width + "x" + capturePixel.height)
    }

    /**
     * Suspends until a still image is ready or the capture fails. It resumes with null when there
     * is no session. The request targets only the still reader, with the zero-shutter-lag template
     * when supported. The flash task is posted and the calling thread sleeps 150 ms before the
     * capture. On completion a 5000 ms timeout is posted and a coroutine waits in
     * CaptureCompletedBlock for the queued image. Capture failure or an aborted sequence resumes
     * with null.
     */
    suspend fun photoRender() :Bitmap? = suspendCoroutine { cont ->
        val imageQueue = ArrayBlockingQueue<Image>(1)
        imageReader?.setOnImageAvailableListener(ImageAvailableListener(imageQueue), imageReaderHandler)
        var modeCapture = CameraDevice.TEMPLATE_STILL_CAPTURE
        if( supportZeroShutterLag )
        {
            modeCapture = CameraDevice.TEMPLATE_ZERO_SHUTTER_LAG
        }
        // No camera session (camera off, not allowed or not open yet): no photo is rendered.
        val captureRequest = (session?.device ?: return@suspendCoroutine cont.resume(null)).createCaptureRequest(modeCapture).apply {
            imageReader?.let { addTarget(it.surface) }
        }
        rootView.post(flashAnimationTask)
        // Blocks whichever thread called photoRender for 150 ms between posting the flash and
        // issuing the capture.
        Thread.sleep(150)
        session?.capture(captureRequest.build(), object : CameraCaptureSession.CaptureCallback()
        {
            override fun onCaptureBufferLost(session:CameraCaptureSession, request: CaptureRequest, target:Surface, frameNumber: Long ) {
                super.onCaptureBufferLost(session, request, target, frameNumber)
            }

            override fun onCaptureStarted(session:CameraCaptureSession, request:CaptureRequest, timestamp:Long, frameNumber: Long){
                super.onCaptureStarted(session, request, timestamp, frameNumber)
            }
            override fun onCaptureCompleted(session:CameraCaptureSession, request: CaptureRequest, result: TotalCaptureResult) {
                super.onCaptureCompleted(session, request, result)
                // The sensor timestamp can be null; CaptureCompletedBlock receives it as is to
                // match the queued image.
                val time = result.get(CaptureResult.SENSOR_TIMESTAMP)
                val exc = TimeoutException("Image dequeuing took too long")
                val timeoutRunnable = TimeoutRunnable(cont, exc)
                imageReaderHandler.postDelayed(timeoutRunnable, IMAGE_CAPTURE_TIMEOUT_MILLIS)
                // Launched in the fragment's lifecycle scope with the continuation's context, so
                // the wait ends if that scope is cancelled.
                fragment.lifecycleScope.launch(cont.context) {
                    // 撮影結果と同じタイムスタンプの画像を待つ
                    CaptureCompletedBlock(imageQueue, time, this@GLCameraSurfaceView, timeoutRunnable, cont).run()
                }
            }

            override fun onCaptureFailed(session:CameraCaptureSession, request: CaptureRequest, failure: CaptureFailure)
            {
                super.onCaptureFailed(session, request, failure)
                cont.resume(null)
            }

            override fun onCaptureSequenceAborted(session:CameraCaptureSession, sequenceId: Int)
            {
                super.onCaptureSequenceAborted(session, sequenceId)
                cont.resume(null)
            }
        }, cameraHandler)
    }

    /**
     * Hides the fragment's view and shows it again after 200 ms, giving a flash effect around the
     * shot.
     */
    private val flashAnimationTask: Runnable by lazy { Runnable { hideFragmentViewDelayed() } }

    fun isPlaying(): Boolean {
        return isRepeating
    }

    /**
     * Only acts in camera mode. With a null session the safe call skips building the request, but
     * isRepeating still becomes true. initializeCamera then starts the repeating request once its
     * builder is ready.
     */
    fun play() {
        if( photoImage == null ) {
            fadeStartF = true
            session?.setRepeatingRequest(
                previewRequestBuilder.build(),
                previewCallback,
                cameraHandler
            )
            isRepeating = true
        }
    }

    /**
     * Built in initializeCamera with the preview surface and, when present, the QR reader as
     * targets. play reads it, so play must not reach it before a session exists.
     */
    private lateinit var previewRequestBuilder: CaptureRequest.Builder
    @SuppressLint("MissingPermission")
    fun initCamera() {
        if(ContextCompat.checkSelfPermission(context, android.Manifest.permission.CAMERA) ==
            PackageManager.PERMISSION_GRANTED) {
            if( camera == null ) {
                FirebaseCrashlytics.getInstance().log("initializeCamera Start")
                initializeCamera()
                FirebaseCrashlytics.getInstance().log("initializeCamera End")
            }
            else
            {
                FirebaseCrashlytics.getInstance().log("Camera is null")
                FirebaseCrashlytics.getInstance().recordException(java.lang.RuntimeException("Camera is null"))
            }
        }
        else {
            FirebaseCrashlytics.getInstance().log("surface create listener no permit")
            FirebaseCrashlytics.getInstance().recordException(java.lang.RuntimeException("surface create listener no permit"))
        }
    }

    /**
     * Runs on Dispatchers.Default in the fragment's lifecycle scope. It opens the camera, creates
     * the readers and session, then builds the preview request. A cancelled open restarts the
     * camera through the fragment, while other open errors just close it.
     */
    private fun initializeCamera() = fragment.lifecycleScope.launch(Dispatchers.Default){
        val manager = fragment.context?.applicationContext?.
            getSystemService(Context.CAMERA_SERVICE) as CameraManager?
        try {
            camera = openCamera(manager!!, cameraId, cameraHandler)
        }
        catch(ex: CancellationException)
        {
            restartCamera()
            return@launch
        }
        catch(ex: Exception)
        {
            camera?.close()
            camera = null
            FirebaseCrashlytics.getInstance().recordException(ex)
            return@launch
        }

        val characteristics = manager!!.getCameraCharacteristics(cameraId)
        // Sensor timestamps are turned into frame times only when they use the realtime clock; see
        // previewCallback.
        useTimestamp = characteristics.get(CameraCharacteristics.SENSOR_INFO_TIMESTAMP_SOURCE) ==
                CameraCharacteristics.SENSOR_INFO_TIMESTAMP_SOURCE_REALTIME

        FirebaseCrashlytics.getInstance().log("imageReader create")
        imageReader = ImageReader.newInstance(capturePixel.width, capturePixel.height,
                pixelFormat, IMAGE_BUFFER_SIZE)
        if( previewSurface == null ) {
            FirebaseCrashlytics.getInstance().log("previewSurface is null")
        }
        // Starts at 960x720. It then takes the smallest YUV size at least 480 high, or else the
        // last listed size. The default stays when no sizes are listed.
        var qrImageSize = android.util.Size(960, 720)
        val cameraCharacteristics = manager.getCameraCharacteristics(cameraId)
        val qrScalarStreamMap = cameraCharacteristics[CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP]
        if( qrScalarStreamMap != null ) {
            val lastSize = qrScalarStreamMap.getOutputSizes(ImageFormat.YUV_420_888)?.last()
            val qrScalarSize = qrScalarStreamMap.getOutputSizes(ImageFormat.YUV_420_888)
                ?.filter { x -> 480 <= x.height }?.minByOrNull { it.height }
            if( lastSize != null ) {
                qrImageSize = qrScalarSize ?: lastSize
            }
        }
        FirebaseCrashlytics.getInstance().log("qrImageReaderSize:" + qrImageSize.width + ", " + qrImageSize.height)
        // -2 means an API level below Q and -1 means the key is missing or too short. Index 1 of
        // this key is the maximum number of processed, non-stalling output streams.
        var maxNumOutputStreams = -2
        if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ) {
            val sixList = cameraCharacteristics.get(CameraCharacteristics.Key("android.request.maxNumOutputStreams", IntArray::class.java)) as IntArray?
            maxNumOutputStreams = (if (sixList != null && sixList.size > 1) sixList[1] else -1)
        }
        // One device model is forced to -3 when it reports three or more streams, which turns off
        // the QR reader on it.
        if( Build.MODEL.uppercase() == "KYG01" ) {
            FirebaseCrashlytics.getInstance().recordException( Error("OverwriteMaxNumOutputStream:$maxNumOutputStreams"))
            if( maxNumOutputStreams >= 3 ) maxNumOutputStreams = -3
        }
        FirebaseCrashlytics.getInstance().log("maxNumOutputStreams:" + maxNumOutputStreams)
        // The QR reader is added only when three processed streams are allowed: preview, QR and
        // still.
        if( maxNumOutputStreams >= 3 ) {
          qrImageReader = ImageReader.newInstance(qrImageSize.width, qrImageSize.height, ImageFormat.YUV_420_888, 2)
          qrImageReader?.setOnImageAvailableListener({
              reader -> run {
                  // acquireLatestImage discards older frames and can return null when none is
                  // pending.
                  val image: Image? = reader.acquireLatestImage()
                  image?.apply { onImageForQr(this) }
              }
          }, imageReaderHandler)
        }
        else if( sendlog == false ){
          FirebaseCrashlytics.getInstance().recordException( Error("MaxNumOutputStreams:$maxNumOutputStreams"))
          sendlog = true
        }
        FirebaseCrashlytics.getInstance().log("previewSurface:" + (previewSurface ?: "null"))
        FirebaseCrashlytics.getInstance().log("qrImageReader:" + (qrImageReader ?: "null"))
        FirebaseCrashlytics.getInstance().log("imageReader:" + (imageReader ?: "null"))
        try {
            // `!!` throws when the renderer has not yet created previewSurface; the catch below
            // handles that by waiting.
            val targets = mutableListOf(previewSurface!!)

            if( maxNumOutputStreams >= 3 )
            {
              targets.add(qrImageReader!!.surface)
            }
            // The still reader is a session output but is left out of the preview request.
            targets.add(imageReader!!.surface)

            this@GLCameraSurfaceView.session = createCaptureSession(camera!!, targets, cameraHandler)

            val captureRequest = camera!!.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW).apply {
                addTarget(previewSurface!!)
                if( qrImageReader != null )
                {
                  addTarget(qrImageReader!!.surface)
                }
            }

            previewRequestBuilder = captureRequest
            // 手振れ補正
            previewRequestBuilder.set(CaptureRequest.LENS_OPTICAL_STABILIZATION_MODE, CaptureRequest.LENS_OPTICAL_STABILIZATION_MODE_OFF)
        }
        catch(ex: Exception)
        {
            FirebaseCrashlytics.getInstance().log("Error[createCaptureSession]:" + ex.message)
            FirebaseCrashlytics.getInstance().recordException(ex)
            // A valid surface means the camera is restarted. A missing surface closes the camera
            // and sets waitingForSurface so surfaceCreatedForCamera retries. A surface that exists
            // but is invalid just ends the attempt.
            if( previewSurface?.isValid == true ) {
                restartCamera()
            }
            else if( previewSurface == null ) {
                camera?.close()
                camera = null
                waitingForSurface = true
            }
            return@launch
        }
        // フレームレートを設定
        val range_fps = characteristics.get(CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES)
        var target_fps: Range<Int>? = null
        for (fps in range_fps!!) {
            if ( !(1 <= fps.lower && (fps.lower < 1000 || 5000 <= fps.lower)) ) continue
            if (target_fps == null || fps.upper <= 30 && (target_fps.upper <= fps.upper && fps.lower <= target_fps.lower)) {
                target_fps = fps
            }
        }
        if( target_fps != null ) {
            previewRequestBuilder.set(CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE, target_fps)
        }
        // Runs when play came before the session was ready. The repeating request is restarted
        // with the finished builder after a 150 ms pause.
        if ( isRepeating ) {
            session?.stopRepeating()
            if( Build.VERSION.SDK_INT > Build.VERSION_CODES.O ) {
                session?.abortCaptures()
            }
            Thread.sleep(150)
            session?.setRepeatingRequest(previewRequestBuilder.build(), previewCallback, cameraHandler)
        }
    }

    /**
     * Releases this view's camera and threads before the fragment restarts the camera.
     */
    private fun restartCamera() {
        close()
        fragment.restartCamera()
    }

    /**
     * postDelayed runs the show step on this view's handler 200 ms after hiding.
     */
    private fun hideFragmentViewDelayed() {
        fragment.getView()?.visibility = View.INVISIBLE
        postDelayed( {::showFragmentView.invoke()}, 200)
    }

    private fun showFragmentView() {
        fragment.getView()?.visibility = View.VISIBLE
    }

    /**
     * These fields are shared by every instance in the process. The field of view, sensor data and
     * shutter sound all carry over between views.
     */
    companion object {
        private var fovsend = true
        private var sensorOrientationSend = false
        private const val MAX_PREVIEW_WIDTH = 1920
        private const val MAX_PREVIEW_HEIGHT = 1440
        private const val TAG = "ARYamaNaviFragment"
        private const val IMAGE_CAPTURE_TIMEOUT_MILLIS: Long = 5000
        private const val IMAGE_BUFFER_SIZE: Int = 1
        private var skipframe = 0
        //カメラから取得できるフォーカス距離
        private var focalLength0 = 35f
        private var physicalW = 30.0
        private var physicalH = 40.0
        private var camaspect = 4.0/3.0
        private var sensorRotation = 90

        private var fieldOfView = Vec2d(1.16, 1.16)
        private var sSound: MediaActionSound? = null

        /**
         * Does nothing once surfaceDestroyed has released the sound or before a camera view loaded
         * it.
         */
        @JvmStatic
        fun playSound() {
            sSound?.play(MediaActionSound.SHUTTER_CLICK)
        }

        @JvmStatic
        fun setSkipFrame(skip_in:Int) {
            skipframe = skip_in
        }

        /**
         * The parameter is a Context despite its name. A null context makes the cast to
         * CameraManager throw.
         */
        fun getCameraIdList(cameraManager: Context?): kotlin.Array<String> {
            val manager = cameraManager?.applicationContext?.
            getSystemService(Context.CAMERA_SERVICE) as CameraManager
            return manager.cameraIdList
        }

        /**
         * Only the first barcode is read. Its raw value must start with the fixed HTTPS prefix in
         * the pattern, anchored by ^. A match opens ARYamaNaviActivity explicitly with that URI as
         * the intent data.
         */
        private fun openQrUrlFromResult(requestCode: Int, nativeStr: GLCameraSurfaceView, results: List<Barcode>) {
            if( results.isEmpty() ) return
            val url : String? = results.first().rawValue
            val p = Pattern.compile("^https://trail-guide\\.example/(y\\?|peak)")
            if( url != null ) {
                val m = p.matcher(url)
                if( m.find() ) {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.setClass(nativeStr.context,ARYamaNaviActivity::class.java)
                    intent.data = Uri.parse(url)
                    nativeStr.context.startActivity(intent)
                }
            }
        }
    }

    /**
     * Assigned by both main constructors, which pass it to setRenderer and register the surface
     * listener on it.
     */
    private lateinit var renderer: GLCameraRenderer
    private var photoImage: Bitmap? = null
    /**
     * The still capture size in camera mode, or the bitmap size in photo mode. setCameraSize
     * scales it to cover the view.
     */
    private lateinit var capturePixel: Size//ピクセルはSize。小数なしのpointという方があるけど
    /**
     * Buffer size given to the renderer's SurfaceTexture in camera mode.
     */
    private lateinit var previewPixel: Size
    private lateinit var cameraId: String
    private var flashSupported: Boolean = false
    private var zoomType: Int = CaptureRequest.SCALER_CROPPING_TYPE_CENTER_ONLY
    /**
     * Set in the camera constructor and read again in calcFov, where it scales the physical sensor
     * size.
     */
    private lateinit var activeArraySize: Rect
    private var supportZeroShutterLag: Boolean = false
}
