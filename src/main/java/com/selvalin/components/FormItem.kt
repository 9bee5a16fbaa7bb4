/*
 * Builds one labelled form row in Jetpack Compose that renders a text, password, number,
 * text-area, select, radio or image-upload control chosen by formItemType, and reports each change
 * as a FormValue through onValueChange. The row holds no value of its own: the caller keeps the
 * value and passes it back in, and the row keeps only the validator's last error and an uploading
 * flag. For image controls, a picked content Uri is copied into the app cache by getFileFromUri,
 * wrapped as a multipart part by createPartFromFile and sent with UploadViewModel.upload. Each
 * returned filePath is added to the image list.
 */
package com.selvalin.components

import android.app.Activity
import android.content.Context
import android.graphics.BitmapFactory
import android.net.Uri
import android.webkit.MimeTypeMap
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.lifecycle.viewmodel.compose.viewModel
import coil.compose.AsyncImage
import com.selvalin.R
import com.selvalin.viewModel.UploadViewModel
import gun0912.tedimagepicker.builder.TedImagePicker
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream

/**
 * Stacks the label, the content slot, the control, a divider and any error in a Column, inside an
 * outer Box that lets the upload spinner cover the item. Text controls read value as
 * FormValue.Text and File reads it as FormValue.Images; a value of the other kind is shown as
 * empty and does not fail. maxCount matters only to File, and model only to uploads.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun FormItem(
    label: String,
    formItemType: FormItemType,
    value: FormValue,
    enabled: Boolean = true,
    maxCount: Int = Int.MAX_VALUE,
    onValueChange: (FormValue) -> Unit,
    validator: ((FormValue) -> String?)? = null,
    model: UploadViewModel = viewModel(),
    content: @Composable () -> Unit = {},
) {
    val context = LocalContext.current
    // Set only from validator after a user change, so no error shows before the first edit. With
    // validator null it stays null.
    var errorText by remember{ mutableStateOf<String?>(null) }
    model.uiState
    val scope = rememberCoroutineScope()
    // Shared by the single and multiple upload paths. It is set to true before upload is called
    // and back to false when the answer arrives, and while it is true the spinner at the end of
    // the outer Box is drawn.
    var isUploading by remember { mutableStateOf(false) }
    Box {
        Column(modifier = Modifier.fillMaxWidth()) {
            Row {
                Text(
                    text = label,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = FontFamily(Font(R.font.pingfangziti))
                )
                if(enabled) Text(
                    text = "*",
                    modifier = Modifier.padding(start = 6.dp),
                    color = Color(0xFFF54A45),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = FontFamily(Font(R.font.pingfangziti))
                )
            }
            Spacer(modifier = Modifier.height(4.dp))
            content()
            when(formItemType){
                is FormItemType.Text -> FormItemField(
                    value = (value as? FormValue.Text)?.text ?: "",
                    onValueChange = {
                        val newValue = FormValue.Text(text = it)
                        onValueChange(newValue)
                        errorText = validator?.invoke(newValue)
                    },
                    onClick = {},
                    placeholder = { Text(text = "请输入$label", color = Color(0xFF999999), fontSize = 14.sp) },
                    isError = errorText != null,
                    errMsg = errorText ?: "",
                )
                is FormItemType.Password -> FormItemField(
                    value = (value as? FormValue.Text)?.text ?: "",
                    onValueChange = {
                        val newValue = FormValue.Text(it)
                        onValueChange(newValue)
                        errorText = validator?.invoke(newValue)
                    },
                    onClick = {},
                    placeholder = { Text(text = "请输入$label", color = Color(0xFF999999), fontSize = 14.sp) },
                    isError = errorText != null,
                    errMsg = errorText ?: "",
                    visualTransformation = PasswordVisualTransformation(),
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
                )
                is FormItemType.Number ->
                    FormItemField(
                    value = (value as? FormValue.Text)?.text ?: "",
                    onValueChange = { new ->
                        // only digits are accepted
                        if (new.all { it.isDigit() }) {
                            // The check runs on the whole proposed text, so an empty string passes
                            // and clearing the field is allowed. Typing 'a' after '12' proposes
                            // '12a', which is dropped, and the field keeps showing '12' because it
                            // shows only what the caller passes back.
                            val newValue = FormValue.Text(new)
                            onValueChange(newValue)
                            errorText = validator?.invoke(newValue)
                        }
                    },
                    onClick = {},
                    placeholder = { Text(text = "请输入$label", color = Color(0xFF999999), fontSize = 14.sp) },
                    isError = errorText != null,
                    errMsg = errorText ?: "",
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                )
                is FormItemType.TextArea -> FormItemField(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(120.dp),
                    value = (value as? FormValue.Text)?.text ?: "",
                    onValueChange = {
                        val newValue = FormValue.Text(it)
                        onValueChange(newValue)
                        errorText = validator?.invoke(newValue)
                    },
                    onClick = {},
                    placeholder = { Text(text = "请输入$label", color = Color(0xFF999999), fontSize = 14.sp) },
                    isError = errorText != null,
                    errMsg = errorText ?: "",
                    maxLines = 5,
                    minLines = 3,
                    singleLine = false,
                )
                is FormItemType.Select ->{
                    // Remembered per Select item, so each dropdown opens and closes on its own; it
                    // starts closed.
                    val expanded = remember{ mutableStateOf(false)}
                    val text = (value as? FormValue.Text)?.text ?: ""
                    // The stored value is the option's value, but the field shows the option's
                    // label. With an option labelled 'Male' with value 'm' and a value of 'm', the
                    // field shows 'Male'. A value that matches no option shows as empty, so the
                    // placeholder appears.
                    val selected = formItemType.options.find{ it.value == text }
                    Box {
                        // Read-only, so the keyboard never edits the text; taps open the menu
                        // through the clickable that contentModifier puts on the decoration box.
                        FormItemField(
                            contentModifier = Modifier.clickable { expanded.value = true },
                            value = selected?.label ?: "",
                            onValueChange = { },
                            onClick = { expanded.value = true },
                            placeholder = { Text(text = "请选择$label", color = Color(0xFF999999), fontSize = 14.sp) },
                            isError = errorText != null,
                            errMsg = errorText ?: "",
                            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                            readOnly = true,
                        )
                        // Shares the Box with the field, so the menu is anchored to it. Dismissing
                        // the menu leaves the value and the error unchanged.
                        DropdownMenu(
                            expanded = expanded.value,
                            onDismissRequest = {expanded.value = false}
                        ) {
                            // Picking an option reports its value, reruns the validator and closes
                            // the menu. Picking the current option again still reports it.
                            formItemType.options.forEach{ option ->
                                DropdownMenuItem(
                                    text = { Text(option.label)},
                                    onClick = {
                                        val newValue = FormValue.Text(option.value)
                                        onValueChange(newValue)
                                        errorText = validator?.invoke(newValue)
                                        expanded.value=false
                                    }
                                )
                            }
                        }
                    }
                }
                is FormItemType.Radio -> {
                    val selectedValue = (value as? FormValue.Text)?.text ?: ""
                    Column {
                        // At most three chips go in a row, and weight(1f) splits each row evenly
                        // among its chips. For example, five options give a row of three chips and
                        // a row of two wider ones.
                        FlowRow(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.Start,
                            verticalArrangement = Arrangement.Center,
                            maxItemsInEachRow = 3,
                        ) {
                            formItemType.options.forEach { option ->
                                if (option.value == selectedValue) {
                                    Box(
                                        modifier = Modifier
                                            .weight(1f)
                                            .fillMaxWidth()
                                            .padding(6.dp)
                                            .clip(RoundedCornerShape(8.dp))
                                            .border(1.dp, Color(0xFFFFBB00), RoundedCornerShape(8.dp))
                                            .background(Color(0x1AFFBB00))
                                            .clickable {
                                                val newValue = FormValue.Text(option.value)
                                                onValueChange(newValue)
                                                errorText = validator?.invoke(newValue)
                                            }
                                            .padding(6.dp),
                                        contentAlignment = Alignment.Center
                                    ) {
                                        Text(
                                            text = option.label,
                                            color = Color(0xFF000000),
                                            fontSize = 12.sp,
                                            fontFamily = FontFamily(Font(R.font.pingfangziti))
                                        )
                                    }
                                } else {
                                    // The unselected chip has a grey fill and no border. Here
                                    // clickable comes after the inner padding, so only the area
                                    // inside that 6dp inset takes taps, while the selected chip
                                    // above takes taps across its whole padded area.
                                    Box(
                                        modifier = Modifier
                                            .weight(1f)
                                            .fillMaxWidth()
                                            .padding(6.dp)
                                            .clip(RoundedCornerShape(8.dp))
                                            .background(Color(0xFFF2F2F2))
                                            .padding(6.dp)
                                            .clickable {
                                                val newValue = FormValue.Text(option.value)
                                                onValueChange(newValue)
                                                errorText = validator?.invoke(newValue)
                                            },
                                        contentAlignment = Alignment.Center
                                    ) {
                                        Text(
                                            text = option.label,
                                            color = Color(0xFF666666),
                                            fontSize = 12.sp,
                                            fontFamily = FontFamily(Font(R.font.pingfangziti))
                                        )
                                    }
                                }
                            }
                        }
                        // Drawn under the chips inside this Column. The null check above already
                        // rules out null, so ?: "" only satisfies the type.
                        if (errorText != null) {
                            Text(text = errorText ?: "", color = Color.Red, fontSize = 12.sp)
                        }
                    }
                }
                is FormItemType.File -> {
                    // Holds the uploaded file paths. Any value that is not FormValue.Images counts
                    // as an empty list.
                    val imagesList = (value as? FormValue.Images)?.list ?: emptyList()
                    // Single-image path, used when maxCount is 1 or less. GetContent returns one
                    // Uri, or null when the user backs out, and null does nothing.
                    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
                        if (uri != null) {
                            // If the Uri cannot be opened, no upload starts and the spinner never
                            // appears.
                            val file = getFileFromUri(context, uri)
                            if (file != null) {
                                val part = createPartFromFile(context, uri, file)
                                isUploading = true
                                // On success, a non-null filePath is added to imagesList. A null
                                // filePath adds nothing but still clears the spinner, and a
                                // failure only clears it.
                                model.upload(part) { result ->
                                    result.onSuccess { data ->
                                        data.filePath?.let { onValueChange(FormValue.Images(imagesList + it)) }
                                        isUploading = false
                                    }
                                    result.onFailure { isUploading = false }
                                }
                            }
                        }
                    }
                   Column(modifier = Modifier.padding(bottom = 8.dp)) {
                       // The add button hides once the list holds maxCount images; with the
                       // default Int.MAX_VALUE it never hides.
                       if (imagesList.size < maxCount) {
                           Row(
                               modifier = Modifier.padding(start = 4.dp, top = 4.dp),
                               verticalAlignment = Alignment.CenterVertically
                           ) {
                               Button(
                                   onClick = {
                                       if (maxCount > 1) {
                                           TedImagePicker.with(context)
                                               .title(R.string.picker_title)
                                               .buttonText(R.string.picker_title)
                                               .startMultiImage { uriList ->
                                                   val uploaded = ArrayList<String>()
                                                   // Only as many images as free slots remain are taken,
                                                   // and images that cannot be opened are skipped.
                                                   val files = uriList.take(maxCount - imagesList.size)
                                                       .mapNotNull { uri -> getFileFromUri(context, uri)?.let { uri to it } }
                                                   // Successes and failures both count, so the final
                                                   // report fires when the last answer arrives.
                                                   // Example: with maxCount 5, 3 images held and 4
                                                   // picked, 2 are kept; if one of those 2 uploads
                                                   // fails, the report after the second answer adds
                                                   // only the 1 returned path.
                                                   var finished = 0
                                                   // All uploads start at once, so paths enter uploaded
                                                   // in the order the answers arrive, which may differ
                                                   // from the pick order. If no picked image could be
                                                   // opened, files is empty, nothing uploads and
                                                   // onValueChange is never called.
                                                   files.forEach { (uri, file) ->
                                                       val part = createPartFromFile(context, uri, file)
                                                       isUploading = true
                                                       model.upload(part) { result ->
                                                           result.onSuccess { data ->
                                                               data.filePath?.let { uploaded.add(it) }
                                                           }
                                                           // report once every opened image has answered
                                                           if (++finished == files.size) {
                                                               isUploading = false
                                                               // imagesList is the list captured when + was tapped,
                                                               // and the whole batch is added to it in one report.
                                                               onValueChange(FormValue.Images(imagesList + uploaded))
                                                           }
                                                       }
                                                   }
                                               }
                                       } else {
                                           // Limits the system picker to images; the result goes
                                           // to the launcher above.
                                           launcher.launch("image/*")
                                       }
                                   },
                                   modifier = Modifier.size(80.dp),
                                   colors = ButtonDefaults.buttonColors(backgroundColor = Color(0xFFF3F3F3))
                               ) { Text("+") }
                               Spacer(modifier = Modifier.width(8.dp))
                           }
                       }
                       // Each thumbnail is loaded by Coil from its stored path string, in a
                       // horizontally scrolling row below the add button.
                       if (imagesList.isNotEmpty()) {
                           LazyRow {
                               items(imagesList) { image ->
                                   Box(modifier = Modifier.padding(4.dp)) {
                                       AsyncImage(
                                           model = image,
                                           contentDescription = null,
                                           modifier = Modifier.size(80.dp)
                                       )
                                       // Removes with List minus, which drops only the first equal
                                       // entry, so a path stored twice needs two taps to remove.
                                       Text(
                                           text = "×",
                                           modifier = Modifier
                                               .align(Alignment.TopEnd)
                                               .clickable { onValueChange(FormValue.Images(imagesList - image)) }
                                       )
                                   }
                               }
                           }
                       }
                   }
                }
            }
            HorizontalDivider(thickness = 1.dp, color = Color(0x1A000000))
            // errorText is read again here, so a change made by any control redraws this line.
            // Radio draws its own error line above the divider.
            if(errorText != null && formItemType !is FormItemType.Radio){
                Text(text = errorText!!, color = Color.Red, style = MaterialTheme.typography.bodySmall)
            }
        }
        // Fills the outer Box, which takes the Column's size, so the spinner is centred over the
        // whole item.
        if (isUploading) {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                CircularProgressIndicator(color = Color(0xFFFFBB00))
            }
        }
    }
}

/**
 * A borderless white BasicTextField shared by every text-like control. modifier sizes the field,
 * while contentModifier goes on the decoration box, where Select attaches its click. singleLine
 * defaults to true, so TextArea passes false for minLines and maxLines to take effect.
 */
@Composable
fun FormItemField(
    modifier: Modifier = Modifier,
    contentModifier: Modifier = Modifier,
    value: String,
    onValueChange: (String) -> Unit,
    onClick: () -> Unit,
    placeholder: (@Composable () -> Unit)? = null,
    isError: Boolean,
    errMsg: String,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    keyboardOptions: KeyboardOptions = KeyboardOptions(),
    enabled: Boolean = true,
    readOnly: Boolean = false,
    maxLines: Int = Int.MAX_VALUE,
    minLines: Int = 1,
    singleLine: Boolean = true,
) {
    BasicTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier
            .fillMaxWidth()
            .background(Color.White),
        enabled = enabled,
        readOnly = readOnly,
        textStyle = TextStyle(
            color = Color.Black,
            fontSize = 14.sp,
            fontFamily = FontFamily(Font(R.font.pingfangziti1))
        ),
        keyboardOptions = keyboardOptions,
        singleLine = singleLine,
        maxLines = maxLines,
        minLines = minLines,
        visualTransformation = visualTransformation,
        cursorBrush = SolidColor(Color.Black),
        decorationBox = { innerTextField ->
            Box(
                modifier = contentModifier
                    .fillMaxWidth()
                    .padding(horizontal = 8.dp, vertical = 16.dp),
                contentAlignment = Alignment.CenterStart
            ) {
                // The placeholder is drawn only while the value is empty. It sits in the same Box
                // as the inner field, so the cursor shows over it.
                if (value.isEmpty()) {
                    placeholder?.invoke()
                }
                innerTextField()
            }
        }
    )
}

/**
 * A standalone screen with a Pick button that opens TedImagePicker for several images, and below
 * it a 200dp preview of selectedImage once that is set.
 */
@Composable
fun ImagePickerDemo(){
    val context = LocalContext.current
    val selectedImage = remember{ mutableStateOf<Uri?>(null) }
    // selectedImage changes only here and only on RESULT_OK; a result that carries no Uri sets it
    // to null.
    rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            selectedImage.value = result.data?.data
        }
    }

    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Button(onClick = {
            TedImagePicker.with(context)
                .startMultiImage { uris: List<Uri> -> }
        }){
            Text("Pick")
        }
        Spacer(modifier = Modifier.height(16.dp))
        selectedImage.value?.let{ uri ->
            AsyncImage(
                model = uri,
                contentDescription = "Selected Image",
                modifier = Modifier.size(200.dp)
            )
        }
    }
}
/**
 * Builds the part that upload sends: form field "file", the temp file's name as filename, and the
 * type the resolver reports for the Uri, or application/octet-stream when it reports none. OkHttp
 * reads the file when the request is written, so the file must still exist then.
 */
fun createPartFromFile(context: Context, uri: Uri, file: File): MultipartBody.Part{
    val mimType = context.contentResolver.getType(uri) ?: "application/octet-stream"
    val requestFile = file.asRequestBody(mimType.toMediaType())
    return MultipartBody.Part.createFormData(
        name = "file",
        filename = file.name,
        body = requestFile
    )
}
/**
 * Builds the same kind of part as createPartFromFile, but first decodes the image, shrinks it so
 * its longer side is at most 1400 pixels, and writes it as JPEG at quality 90 to a new cache file.
 */
fun createPartFromFileCompression(context: Context, uri: Uri, file: File): MultipartBody.Part {
    val mimType = context.contentResolver.getType(uri) ?: "application/octet-stream"
    val originalBitmap = BitmapFactory.decodeFile(file.path)

    val maxDimension = 1400
    val width = originalBitmap.width
    val height = originalBitmap.height
    // Example: 2800 x 2100 gives 1400 / 2800 = 0.5, so the bitmap becomes 1400 x 1050. 1000 x 800
    // gives 1.4, so the image keeps its size and is only re-encoded. One factor scales both sides,
    // so the aspect ratio holds up to toInt truncation.
    val scaleFactor = maxDimension / maxOf(width, height).toFloat()
    val scaledBitmap = if (scaleFactor < 1.0f) {
        android.graphics.Bitmap.createScaledBitmap(
            originalBitmap,
            (width * scaleFactor).toInt(),
            (height * scaleFactor).toInt(),
            true
        )
    } else originalBitmap

    val quality = 90
    // Adds the upload_ prefix to the input name, so a file from getFileFromUri becomes
    // upload_upload_<millis>.<ext>; the old extension stays on the JPEG bytes.
    val compactedFile = File(context.cacheDir, "upload_${file.name}")
    FileOutputStream(compactedFile).use { outStream ->
        scaledBitmap.compress(android.graphics.Bitmap.CompressFormat.JPEG, quality, outStream)
    }

    // The media type matches the JPEG re-encode.
    val requestFile = compactedFile.asRequestBody("image/jpeg".toMediaType())
    return MultipartBody.Part.createFormData(
        name = "file",
        filename = compactedFile.name,
        body = requestFile
    )
}
/**
 * Copies a content Uri into a new cache file so it can be sent as a File, and returns null only
 * when the resolver gives no stream. The name is upload_ plus the current milliseconds, with an
 * extension from the MIME type: image/jpeg gives jpg, and an unknown or missing type falls back to
 * png.
 */
fun getFileFromUri(context: Context, uri: Uri): File? {
    val inputStream: InputStream = context.contentResolver.openInputStream(uri) ?: return null
    val fileType = context.contentResolver.getType(uri)
    val fileExtension = MimeTypeMap.getSingleton().getExtensionFromMimeType(fileType) ?: "png"
    val tempFile = File(context.cacheDir, "upload_${System.currentTimeMillis()}.$fileExtension")

    // use closes both streams, with the input closed inside the output, whether the copy finishes
    // or throws. The copy blocks the calling thread until it is done.
    tempFile.outputStream().use { outputStream ->
        inputStream.use { it.copyTo(outputStream) }
    }
    return tempFile
}
