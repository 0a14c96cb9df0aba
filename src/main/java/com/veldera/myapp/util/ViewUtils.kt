/*
 * Top-level helpers for an Android app: extension functions for toasts, snackbars, view visibility
 * and starting activities with a String extra under AppConstants.DATA; checks for email, phone and
 * password input; capturing, scaling and saving bitmaps to external storage or the cache; share,
 * gallery and camera intents; alert and image-preview dialogs; and clipboard, custom-tab and store
 * links. The functions keep no shared mutable state. openCamera first calls createDiectory to make
 * an empty file, hands its FileProvider URI to the camera, and the result is later read back
 * through getImageFromResult. openShareIntent and openCamera both use the FileProvider authority
 * packageName + ".provider".
 */
package com.veldera.myapp.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.text.ClipboardManager
import android.text.InputType
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.method.PasswordTransformationMethod
import android.text.style.ClickableSpan
import android.util.Log
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import com.veldera.myapp.R
import com.veldera.myapp.model.IntroModel
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Random
import java.util.TimeZone

val EMAIL_REGEX = "^[A-Za-z](.*)([@]{1})(.{1,})(\\.)(.{1,})"


fun Context.toast(message: String) {
    Toast.makeText(this, message, Toast.LENGTH_LONG).show()
}

fun android.widget.ProgressBar.show() {
    this.visibility = View.VISIBLE
}

fun android.widget.ProgressBar.hide() {
    this.visibility = View.GONE

}

/**
 * The Ok action dismisses this same snackbar. The lambda captures snackbar, which is assigned
 * before setAction runs, so the reference is already set by the time the action is tapped.
 */
fun View.snackbar(message: String) {
    val snackbar = Snackbar.make(this, message, Snackbar.LENGTH_LONG)
    snackbar.setAction("Ok") {


        snackbar.dismiss()

    }.show()
}

/**
 * The current screen stays on the back stack beneath the started activity.
 */
fun Context.navigate(clazz: Class<*>, data: String) {
    var intent = Intent(this, clazz)

    intent.putExtra(
        AppConstants.DATA, data
    )
    startActivity(intent)
}

/**
 * The cast requires this Context to be an Activity. Any other Context throws ClassCastException,
 * and it does so only after the new activity has already been started.
 */
fun Context.navigateWithCurrentFinish(clazz: Class<*>, data: String) {
    val intent = Intent(this, clazz)

    intent.putExtra(
        AppConstants.DATA, data
    )
    startActivity(intent)
    (this as Activity).finish()
}

/**
 * setFlags replaces any earlier flags. CLEAR_TASK only takes effect together with NEW_TASK, and
 * with both set the existing task is cleared, so the started activity becomes the only one in it.
 */
fun Context.navigateWithAllFinish(clazz: Class<*>, data: String) {
    val intent = Intent(this, clazz)
    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

    intent.putExtra(
        AppConstants.DATA, data
    )
    startActivity(intent)
}

fun android.widget.TextView.hide() {
    this.visibility = View.GONE

}

fun android.widget.TextView.show() {
    this.visibility = View.VISIBLE

}


/**
 * Writes the bitmap as a JPEG at quality 90 into a fixed folder under external storage. The file
 * name uses a random number from 0 to 9999, for example Image-42.jpg, so a repeated number
 * overwrites the earlier file. A failed write is only printed, and the File is returned either
 * way.
 */
fun getBitmapImage(finalBitmap: Bitmap): File {
    val root = Environment.getExternalStorageDirectory().toString()
    val myDir = File("$root/NepalRecharge")
    myDir.mkdirs()
    val generator = Random()
    val n = generator.nextInt(10000)
    val fname = "Image-$n.jpg"
    val file = File(myDir, fname)

    try {
        java.io.FileOutputStream(file).use { out ->
            finalBitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)
            out.flush()
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }



    return file
}

/**
 * Gson parses body into an instance of c and returns it as Any, so the caller must cast it.
 */
fun getModelValuesFromString(body: String, c: Class<*>): Any {


    val gson = Gson()
    var response: Any = gson.fromJson(body, c)

    Log.d("${c.javaClass.simpleName}", " : $response")

    return response
}

/**
 * The input must fit the pattern yyyy-MM-dd'T'HH:mm:ss.SSS'Z', and the output uses MMM dd,yyyy: a
 * three-letter month, the day, a comma and the year. The output formatter uses the device time
 * zone, so a time of 23:30 UTC shows the next day in a zone one hour or more east of UTC. If
 * parsing fails, cfinalTime stays null, format throws, and the outer catch returns an empty
 * string.
 */
fun getActualDateTime(date: String): String {
    return try {

        // The trailing Z marks UTC, so the time is read in UTC.
        val format = java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
        format.timeZone = TimeZone.getTimeZone("UTC")
        var cfinalTime: Date? = null
        try {
            cfinalTime = format.parse(date)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val sdf = java.text.SimpleDateFormat("MMM dd,yyyy")
        assert(cfinalTime != null)
        sdf.format(cfinalTime)
    } catch (e: Exception) {
        e.printStackTrace()
        ""
    }


}


/**
 * Builds five intro pages in a fixed order. A fresh IntroModel is created for each page because
 * the list holds references, and reusing one object would leave all five entries showing the last
 * page.
 */
fun getIntroListData(): ArrayList<IntroModel> {
    val list = ArrayList<IntroModel>()
    var intromodel = IntroModel()
    intromodel.title = "Get Mobile Accessories"
    intromodel.description = "Loream lipsum is a dummy text for test"
    intromodel.icon = R.drawable.mobile_accessories
    list.add(intromodel)
    intromodel = IntroModel()
    intromodel.title = "Select Grocery Items"
    intromodel.description = "Loream lipsum is a dummy text for test"
    intromodel.icon = R.drawable.grocery_intro
    list.add(intromodel)
    intromodel = IntroModel()
    intromodel.title = "Enter Your Address"
    intromodel.description = "Loream lipsum is a dummy text for test"
    intromodel.icon = R.drawable.address
    list.add(intromodel)
    intromodel = IntroModel()
    intromodel.title = "Delievery To Your Home"
    intromodel.description = "Loream lipsum is a dummy text for test"
    intromodel.icon = R.drawable.delivery
    list.add(intromodel)
    intromodel = IntroModel()
    intromodel.title = "Book Ride On E-Rikshaw"
    intromodel.description = "Loream lipsum is a dummy text for test"
    intromodel.icon = R.drawable.rickshaw
    list.add(intromodel)
    return list
}

/**
 * An empty string fails, because the pattern's first character must be a letter.
 */
fun String.isEmailValid(): Boolean {
    return matches(EMAIL_REGEX.toRegex())
}

/**
 * Patterns.PHONE accepts digits separated by spaces, dashes or dots, with an optional leading plus
 * and an optional parenthesised group. matches() requires the whole string to fit. An empty string
 * returns false without running the matcher.
 */
fun String.isValidPhoneNumber(): Boolean {
    return if (!isEmpty()) {
        val phonePattern = Patterns.PHONE
        phonePattern.matcher(this).matches()
    } else {
        false
    }
}

/**
 * Only the length is checked, not the characters. catID "53" needs exactly 11 characters and every
 * other catID needs exactly 10, so a 10-character number with catID "53" returns false. An empty
 * number returns false.
 */
fun isValidPhoneNumberLength(phoneNumber: String, catID: String): Boolean {

    if (!TextUtils.isEmpty(phoneNumber)) {
        if (catID == "53") {
            if (phoneNumber.length == 11)
                return true
        } else {
            if (phoneNumber.length == 10)
                return true
        }
        return false
    } else
        return false
}

/**
 * Only the length is checked: "abcd" is valid and "abc" is not.
 */
fun String.isValidPassword(): Boolean {
    return length > 3
}


// Toggles between visible password (145) and hidden password (129) text input types
fun isVisibleOrNot(editText: EditText, imageView: ImageView) {
    Log.e("Check : ", editText.inputType.toString())
    // The comparison is exact, so any other input type falls to the else branch and becomes 145
    // (visible).
    if (editText.inputType == InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
        // In the hidden branch, PasswordTransformationMethod masks the characters and the cursor
        // is moved back to the end of the text. The icon switches to ic_unvisible.
        editText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        editText.transformationMethod = PasswordTransformationMethod()
        editText.setSelection(editText.text.length)
        imageView.setImageResource(R.drawable.ic_unvisible)
    } else {
        // In the visible branch, clearing the transformation method shows the plain characters.
        editText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
        editText.transformationMethod = null
        editText.setSelection(editText.text.length)

        imageView.setImageResource(R.drawable.ic_visible)
    }
}


/**
 * The dialog is not cancelable, so Back and taps outside it do not close it; only Ok dismisses it.
 */
fun showAlertMessage(mContext: Context, message: String) {
    val builder = AlertDialog.Builder(mContext)
    builder.setMessage(message)
        .setCancelable(false)
        .setPositiveButton("Ok") { dialog, id ->
            dialog.cancel()
        }
    val alert = builder.create()
    alert.setTitle("Alert")
    alert.show()
}


/**
 * The view must already be laid out, because a width or height of 0 makes createBitmap throw
 * IllegalArgumentException. The canvas is filled with defaultColor before drawing, so transparent
 * parts of the view take that color.
 */
fun convertToBitmap(view: View, defaultColor: Int): Bitmap {
    val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    canvas.drawColor(defaultColor)
    view.draw(canvas)
    return bitmap
}

/**
 * Scales the bitmap to exactly 800 by 800 without filtering, ignoring its aspect ratio, and
 * encodes it in memory as a JPEG at quality 100. It writes the bytes to a file named after the
 * current millisecond under external storage plus AppConstants.APPDIRECTORY, and tells the media
 * scanner about the file. Returns the absolute path, or an empty string on IOException.
 */
fun saveBitmapImage(mContext: Context, myBitmap: Bitmap): String {


    val bytes = ByteArrayOutputStream()
    val resizedBitmap = Bitmap.createScaledBitmap(
        myBitmap,
        800, 800, false
    )
    resizedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes)
    val wallpaperDirectory = File(
        Environment.getExternalStorageDirectory().toString() + AppConstants.APPDIRECTORY
    )
    Log.d("fee", wallpaperDirectory.toString())
    if (!wallpaperDirectory.exists()) {
        wallpaperDirectory.mkdirs()
    }

    try {
        Log.d("heel", wallpaperDirectory.toString())
        val f = File(
            wallpaperDirectory, Calendar.getInstance()
                .timeInMillis.toString() + ".jpg"
        )
        f.createNewFile()
        FileOutputStream(f).use { fo -> fo.write(bytes.toByteArray()) }
        MediaScannerConnection.scanFile(
            mContext,
            arrayOf(f.getPath()),
            arrayOf("image/jpeg"), null
        )
        Log.d("TAG", "File Saved::--->" + f.getAbsolutePath())

        return f.getAbsolutePath()
    } catch (e1: IOException) {
        e1.printStackTrace()
    }

    return ""
}


/**
 * Follows the same steps as saveBitmapImage, but the folder sits under the app's cache directory.
 * If openShareIntent is given a path from here, FileProvider must cover that folder, or
 * getUriForFile throws IllegalArgumentException.
 */
fun saveImage(
    myBitmapImage: Bitmap,
    mContext: Context
): String {
    val bytes = ByteArrayOutputStream()
    val resizedBitmap = Bitmap.createScaledBitmap(
        myBitmapImage,
        800, 800, false
    )

    resizedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes)
    val wallpaperDirectory = File(
        mContext.cacheDir.toString() + AppConstants.APPDIRECTORY
    )
    Log.d("fee", wallpaperDirectory.toString())
    if (!wallpaperDirectory.exists()) {
        wallpaperDirectory.mkdirs()
    }

    try {
        Log.d("heel", wallpaperDirectory.toString())
        val f = File(
            wallpaperDirectory, Calendar.getInstance()
                .timeInMillis.toString() + ".jpg"
        )
        f.createNewFile()
        FileOutputStream(f).use { fo -> fo.write(bytes.toByteArray()) }
        MediaScannerConnection.scanFile(
            mContext,
            arrayOf(f.getPath()),
            arrayOf("image/jpeg"), null
        )
        Log.d("TAG", "File Saved::--->" + f.getAbsolutePath())

        return f.getAbsolutePath()
    } catch (e1: IOException) {
        e1.printStackTrace()
    }

    return ""
}


fun openShareIntent(imagePath: String, text: CharSequence, mContext: Context) {

    // The authority must match the provider declared for packageName + ".provider"; imagePath is a
    // file path, not a URI.
    var uri = FileProvider.getUriForFile(
        mContext, mContext.packageName + ".provider",
        File(imagePath)
    )

    // ACTION_SEND_MULTIPLE reads EXTRA_STREAM as an ArrayList of Uri, so the single URI is wrapped
    // in a one-element list.
    val list = ArrayList<Uri>()
    list.add(uri)

    val shareIntent = Intent()
    shareIntent.action = Intent.ACTION_SEND_MULTIPLE
    shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, list)
    shareIntent.type = "image/*"
    mContext.startActivity(Intent.createChooser(shareIntent, "Share Via..."))
}


/**
 * The result is delivered to the fragment's onActivityResult with code. A picked image arrives
 * there as a content URI in the intent's data.
 */
fun openGallery(mContext: Context, code: Int, fragment: Fragment) {
    val photoPickerIntent = Intent()
    photoPickerIntent.type = "image/*"
    photoPickerIntent.action = Intent.ACTION_GET_CONTENT

    fragment.startActivityForResult(photoPickerIntent, code)
}

/**
 * createDiectory creates an empty timestamped file, and its content URI is passed in EXTRA_OUTPUT
 * so the camera app writes the full photo into that file. The caller keeps the returned Uri to
 * locate the photo after the result comes back.
 */
fun openCamera(mContext: Context, code: Int, fragment: Fragment): Uri {
    val path = createDiectory()
    val file = File(path)
    val fileUri = FileProvider.getUriForFile(
        mContext, mContext.applicationContext.packageName + ".provider",
        file
    )
    val takePicture = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
    takePicture.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    takePicture.putExtra(MediaStore.EXTRA_OUTPUT, fileUri)


    fragment.startActivityForResult(takePicture, code)

    return fileUri

}


/**
 * With no data URI, the small Bitmap stored in the extras under "data" is returned, and extras!!
 * throws if the intent carries no extras. With a URI, the full image is decoded through the
 * content resolver. A result code other than RESULT_OK throws NullPointerException. An IOException
 * while decoding leaves bitmap null, so the final !! throws as well.
 */
fun getImageFromResult(context: Context, resultCode: Int, imageReturnedIntent: Intent): Bitmap {
    Log.e("APPUTIL", "getImageFromResult, resultCode: " + resultCode)
    var bitmap: Bitmap? = null
    if (resultCode == Activity.RESULT_OK) {
        if (imageReturnedIntent.data == null) {
            val extras = imageReturnedIntent.extras
            return extras!!.get("data") as Bitmap

        } else {
            val selectedImage = imageReturnedIntent.data
            try {
                bitmap = MediaStore.Images.Media.getBitmap(context.contentResolver, selectedImage)

            } catch (e: IOException) {
                e.printStackTrace()
            }

        }
    } else {
        throw NullPointerException()
    }
    return bitmap!!
}


/**
 * Inflates show_image_layout with no parent and places the bitmap in its image_full_size view.
 * This dialog uses the framework AlertDialog rather than the AppCompat one used by
 * showAlertMessage.
 */
fun showImageFullSize(bitmap: Bitmap, mContext: Activity) {
    val builder: android.app.AlertDialog.Builder = android.app.AlertDialog.Builder(mContext)

    // Get the layout inflater
    val inflater: LayoutInflater = mContext.getLayoutInflater()
    val dialoglayout: View = inflater.inflate(R.layout.show_image_layout, null)


    builder.setView(dialoglayout)
    val imageView = dialoglayout.findViewById<ImageView>(R.id.image_full_size)
    imageView.setImageBitmap(bitmap)
    val alertDialog: android.app.AlertDialog = builder.create()
    alertDialog.show()


}

/**
 * With an empty imageUrl, Glide is skipped and image_full_size shows whatever the layout gives it.
 * Otherwise the splash logo is shown until Glide finishes loading into the view.
 */
fun showImageFullSizeString(imageUrl: String, mContext: Activity) {
    val builder: android.app.AlertDialog.Builder = android.app.AlertDialog.Builder(mContext)

    // Get the layout inflater
    val inflater: LayoutInflater = mContext.getLayoutInflater()
    val dialoglayout: View = inflater.inflate(R.layout.show_image_layout, null)


    builder.setView(dialoglayout)
    val imageView = dialoglayout.findViewById<ImageView>(R.id.image_full_size)
    if (imageUrl.isNotEmpty())
        Glide.with(mContext).load(imageUrl).apply(
            RequestOptions().placeholder(R.drawable.splash_logo)
        ).into(imageView)
    val alertDialog: android.app.AlertDialog = builder.create()
    alertDialog.show()

}

/**
 * Builds the same non-cancelable Ok dialog titled "Alert" as showAlertMessage, with the two
 * parameters in the reverse order.
 */
fun showErrorMessage(message: String, context: Context) {
    val builder = AlertDialog.Builder(context)
    builder.setMessage(message)
        .setCancelable(false)
        .setPositiveButton("Ok") { dialog, id ->
            dialog.cancel()
        }
    val alert = builder.create()
    alert.setTitle("Alert")


    alert.show()
}


/**
 * text may be null, in which case EXTRA_TEXT is set to null. The app name is sent as the subject.
 */
fun share(text: String?, context: Context) {
    val sendIntent = Intent()
    sendIntent.action = Intent.ACTION_SEND
    sendIntent.type = "text/plain"
    sendIntent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name))
    sendIntent.putExtra(Intent.EXTRA_TEXT, text)

    context.startActivity(Intent.createChooser(sendIntent, "Share via"))
}


/**
 * Below HONEYCOMB, the older android.text.ClipboardManager text setter is used. Otherwise a
 * plain-text ClipData becomes the primary clip; "Reciept Detail" is its label, not the copied
 * text.
 */
fun setClipboard(context: Context, text: String) {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
        val clipboard =
            context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.text = text
        printLog("clipboard.text", clipboard.text.toString())
    } else {
        val clipboard = context
            .getSystemService(Context.CLIPBOARD_SERVICE) as android.content.ClipboardManager
        val clip = android.content.ClipData.newPlainText("Reciept Detail", text)
        clipboard.setPrimaryClip(clip)
        printLog("clipboard", clipboard.primaryClip!!.toString())
    }
}


/**
 * The toolbar color is taken from colorAccent. url is parsed as given, so it needs a scheme.
 * setPackage ties the tab to one browser package instead of letting the system choose.
 */
fun openCustomWebIntent(mContext: Context, url: String) {
    val builder = CustomTabsIntent.Builder()
    builder.setToolbarColor(ContextCompat.getColor(mContext, R.color.colorAccent))
    val customTabsIntent = builder.build()
    customTabsIntent.intent.setPackage("com.android.chrome")
    customTabsIntent.launchUrl(mContext, Uri.parse(url))


}


/**
 * The market: URI opens a store app if one handles it. If that startActivity throws, the web store
 * page is opened instead, and an exception from this second attempt propagates to the caller.
 */
fun rateApp(mContext: Context) {
    try {
        val rateIntent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse("market://details?id=" + mContext.packageName)
        )
        mContext.startActivity(rateIntent)
    } catch (e: Exception) {
        val rateIntent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse("http://play.google.com/store/apps/details?id=" + mContext.packageName)
        )
        mContext.startActivity(rateIntent)
    }

}

fun openAppRatedIalog(mCOntext: Context) {
}

fun createFile() {
}

/**
 * Builds the path external storage plus AppConstants.APPDIRECTORY plus photo_yyyyMMdd_HHmmss.jpg
 * and creates the folders. Opening and closing a stream leaves an empty file behind, so
 * getUriForFile in openCamera has a real file to point to. Two calls within the same second
 * produce the same name. If the file cannot be created, the error is printed and the path is still
 * returned.
 */
fun createDiectory(): String {
    val directoryPath =
        Environment.getExternalStorageDirectory()
            .toString() + AppConstants.APPDIRECTORY
    val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
    val path = File(directoryPath)
    path.mkdirs() //create folders where write files
    val file = File(path, "/photo_$timeStamp.jpg")
    try {
        FileOutputStream(file).close()
    } catch (e: FileNotFoundException) {
        e.printStackTrace()
    }


    val outputPAth = file.path
    Log.e("outputPAth : ", "  " + outputPAth)



    return outputPAth
}

/**
 * Logs msg at debug level under tag; setClipboard uses it.
 */
fun printLog(tag: String, msg: String) {
    Log.d(tag, msg)
}

// Turns each given phrase of this text into a link that runs its listener.
fun TextView.makeLinks(vararg links: Pair<String, View.OnClickListener>) {
    val spannableString = SpannableString(text)
    for (link in links) {
        // Only the first occurrence of each phrase is linked, and phrases that are not found are
        // skipped. Offsets are taken from text before setText runs; spans do not change the
        // characters, so the offsets stay valid.
        val start = text.toString().indexOf(link.first)
        if (start < 0) continue
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(view: View) {
                link.second.onClick(view)
            }
        }
        spannableString.setSpan(clickableSpan, start, start + link.first.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    // ClickableSpan only receives taps when LinkMovementMethod is set; without it the spans are
    // applied but clicks do nothing.
    movementMethod = LinkMovementMethod.getInstance()
    setText(spannableString, TextView.BufferType.SPANNABLE)
}
