/*
 * Builds a real-name verification form in Compose: two tap-to-pick image slots for the front and
 * back of an ID card, a name field, an ID number field and a submit button. Picking an image turns
 * the chosen Uri into a File, wraps it as a multipart part (a compressed one for large files) and
 * sends it through UploadViewModel.authUpload. A successful front upload fills the name, ID number
 * and key state, and each successful upload swaps its slot's Uri for the returned URL. Submit
 * checks that both slots have left their initial placeholder Uris, then calls UploadViewModel.auth
 * with the key, both text fields and both URLs. LoadingViewModel's showLoading and hideLoading
 * calls bracket each request.
 */
package com.selvalin.pages

import android.net.Uri
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import coil.compose.rememberAsyncImagePainter
import com.selvalin.R
import com.selvalin.api.CardType
import com.selvalin.components.FullScreenLoading
import com.selvalin.components.createPartFromFile
import com.selvalin.components.createPartFromFileCompression
import com.selvalin.components.getFileFromUri
import com.selvalin.viewModel.LoadingViewModel
import com.selvalin.viewModel.UploadViewModel

/**
 * Text field with no frame of its own: the decorationBox pads the text by 8 dp horizontally and 16
 * dp vertically, and draws placeholder only while value is empty, before innerTextField so the
 * typed text and cursor sit above it.
 */
@Composable
fun AuthField(
    modifier: Modifier = Modifier,
    value: String,
    onValueChange: (String) -> Unit,
    placeholder: (@Composable () -> Unit)? = null
) {
    BasicTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier
            .fillMaxWidth()
            .background(Color.Transparent),
        textStyle = TextStyle(
            color = Color.Black,
            fontSize = 14.sp,
            fontFamily = FontFamily(Font(R.font.pingfangziti1))
        ),
        cursorBrush = SolidColor(Color.Black),
        decorationBox = { innerTextField ->
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 8.dp, vertical = 16.dp)
            ) {
                // placeholder and inner text field
                if (value.isEmpty()) {
                    placeholder?.invoke()
                }

                innerTextField()
            }
        }
    )
}

/**
 * Preview-style entry point: the submit callback is empty, so a successful submission only shows
 * the success toast and the form stays on screen.
 */
@Composable
fun AuthenticationBaseDemo() {
  RealNameAuthScreen(
    onSubmit = {

    }
  )
}

/**
 * Navigates to the "my" route once the server confirms the submission, pushing that destination
 * onto the back stack as NavController.navigate does by default.
 */
@Composable
fun AuthenticationScreen(
  navController: NavController
) {
  Column {
    RealNameAuthScreen(
      onSubmit = {
        navController.navigate("my")
      }
    )
  }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ImageUploader(
  uri: Uri?,
  placeholder: String,
  onImageSelected: (Uri) -> Unit,
  onPreview: (Uri) -> Unit
) {
  // GetContent returns null when the user backs out of the picker; that case is dropped, so
  // onImageSelected never receives a null Uri.
  val launcher = rememberLauncherForActivityResult(
    ActivityResultContracts.GetContent()
  ) { result: Uri? -> if (result != null) onImageSelected(result) }

  Box(
    modifier = Modifier
      .size(width = 150.dp, height = 90.dp)
      .clip(RoundedCornerShape(8.dp))
      .background(Color.LightGray)
      .combinedClickable(
        onClick = { launcher.launch("image/*") },
        onLongClick = { uri?.let(onPreview) }
      ),
    contentAlignment = Alignment.Center
  ) {
    // Crop fills the 150×90 dp box and trims the image edges rather than letterboxing.
    if (uri != null) {
      Image(
        painter = rememberAsyncImagePainter(uri),
        contentDescription = null,
        modifier = Modifier.fillMaxSize(),
        contentScale = ContentScale.Crop
      )
    } else {
      Text(placeholder)
    }
  }
}


@Composable
fun RealNameAuthScreen(
  onSubmit: () -> Unit,
  viewModel: UploadViewModel = viewModel(),
  loadingViewModel: LoadingViewModel = viewModel()
) {
  val context = LocalContext.current
  var name by remember { mutableStateOf("") }
  var idNumber by remember { mutableStateOf("") }
  // keyId is only set by a successful front upload and is sent as the first argument of auth.
  var keyId by remember { mutableStateOf("") }
  // Both slots start on fixed remote placeholder URIs rather than null, so ImageUploader always
  // renders an image. The submit checks compare against these exact strings, so changing one here
  // means changing it at the button too.
  var idFrontUri by remember { mutableStateOf<Uri>(Uri.parse("https://cdn.example/images/2025/11/0497545879-e140-44ca-8d65-b0f5d34ac1c7.png")) }
  var idBackUri by remember { mutableStateOf<Uri>(Uri.parse("https://cdn.example/images/2025/11/047e33ace1-d37e-49bd-8ac6-ae1f7e705123.png")) }
  var isLoading by remember { mutableStateOf(false) }
  // A non-null previewUri opens the preview dialog further down.
  var previewUri by remember { mutableStateOf<Uri?>(null) }

  // Children of this Box stack in order, so the loading overlay and FullScreenLoading, drawn after
  // the form, sit on top of it.
  Box(
    modifier = Modifier
      .fillMaxSize()
      .background(Color(0xFFF2F2F2))
      .statusBarsPadding()
      .navigationBarsPadding()
  ) {
    Column(
      modifier = Modifier
        .padding(16.dp)
        .clip(RoundedCornerShape(8.dp))
        .background(Color.White)
        .padding(16.dp)
    ) {
      // Top
      Text(
        "实名认证",
        fontSize = 14.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = FontFamily(Font(R.font.pingfangziti))
      )

      Spacer(modifier = Modifier.height(12.dp))
      Text(
        "上传身份证正反面 (根据《中华人民共和国网络安全法》相关规定，使用网络服务需要完成实名认证。)",
        fontSize = 12.sp,
        fontFamily = FontFamily(Font(R.font.pingfangziti))
      )

      Spacer(modifier = Modifier.height(16.dp))

      // 图片上传区域
      Row(modifier = Modifier.fillMaxWidth()) {
        // showLoading runs before the file lookup, so every exit path below (no file, a server
        // reply or an exception) must call hideLoading or the overlay stays up.
        ImageUploader(
          uri = idFrontUri,
          placeholder = "正面",
          onImageSelected = { uri ->
            loadingViewModel.showLoading()
            val file = getFileFromUri(context, uri)
            if (file == null) loadingViewModel.hideLoading()
            file?.let {
              //文件大于7M压缩上传
              val isCompressed = file.length() / (1024 * 1024) > 7
              // The size test uses integer division in MiB. A 7.9 MiB file gives 7, which is not
              // above 7, so it is sent as is. An 8 MiB file (8,388,608 bytes) gives 8 and goes
              // through createPartFromFileCompression.
              val filePart = createPartFromFile(
                context = context,
                uri = uri,
                file = file
              )

              viewModel.authUpload(
                if (isCompressed) {
                  createPartFromFileCompression(
                    context = context,
                    uri = uri,
                    file = file
                  )
                } else {
                  filePart
                },
                CardType.FRONT
              ) { res ->
                res.onSuccess {
                  // Only a code of 200 counts as success. The front reply fills name, ID number
                  // and key from the recognised card data, overwriting anything typed, and shows
                  // the returned URL in place of the picked local Uri.
                  if (it.res.code == 200) {
                    name = it.res.data.name
                    idNumber = it.res.data.idNum
                    keyId = it.res.data.key
                    idFrontUri = Uri.parse(it.url)
                  } else {
                    // Any other code keeps the previous slot image and fields and shows the
                    // server's message.
                    Toast.makeText(context, it.res.msg, Toast.LENGTH_SHORT).show()
                  }
                  loadingViewModel.hideLoading()
                }
                // A failed request hides the overlay without telling the user.
                res.exceptionOrNull()?.let {
                  loadingViewModel.hideLoading()
                }
              }
            }
          },
          onPreview = {
            previewUri = it
          }
        )

        Spacer(modifier = Modifier.width(8.dp))

        // Same flow as the front slot but with CardType.BACK. A success only replaces this slot's
        // Uri; name, ID number and key are left untouched.
        ImageUploader(
          uri = idBackUri,
          placeholder = "反面",
          onImageSelected = { uri ->
            loadingViewModel.showLoading()
            val file = getFileFromUri(context, uri)
            if (file == null) loadingViewModel.hideLoading()
            file?.let {
              //文件大于7M压缩上传
              val isCompressed = file.length() / (1024 * 1024) > 7
              val filePart = createPartFromFile(
                context = context,
                uri = uri,
                file = file
              )

              viewModel.authUpload(
                if (isCompressed) {
                  createPartFromFileCompression(
                    context = context,
                    uri = uri,
                    file = file
                  )
                } else {
                  filePart
                },
                CardType.BACK
              ) { res ->
                res.onSuccess {
                  if (it.res.code == 200) {
                    idBackUri = Uri.parse(it.url)
                  } else {
                    Toast.makeText(context, it.res.msg, Toast.LENGTH_SHORT).show()
                  }
                  loadingViewModel.hideLoading()
                }
                res.exceptionOrNull()?.let {
                  loadingViewModel.hideLoading()
                }
              }
            }
          },
          onPreview = {
            previewUri = it
          }
        )
      }

      Spacer(modifier = Modifier.height(16.dp))

      // 个人信息输入
      Text(
        "姓名",
        color = Color.Black,
        fontSize = 14.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = FontFamily(Font(R.font.pingfangziti))
      )
      // Edits here change what auth sends, but keyId stays tied to the last successful front
      // upload.
      LoginField(
        value = name,
        onValueChange = { name = it },
        placeholder = { Text("请输入姓名") }
      )

      Text(
        "身份证号码",
        color = Color.Black,
        fontSize = 14.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = FontFamily(Font(R.font.pingfangziti))
      )
      LoginField(
        value = idNumber,
        onValueChange = { idNumber = it },
        placeholder = { Text("请输入身份证号码") }
      )

      Spacer(modifier = Modifier.height(24.dp))

      // Submit Button
      Button(
        modifier = Modifier
          .fillMaxWidth()
          .height(48.dp),
        onClick = {
          if (name.isNotBlank() && idNumber.isNotBlank()) {
            // A slot still showing its initial placeholder means it has had no successful upload,
            // since only a 200 reply replaces the Uri. Passing the front check therefore also
            // means keyId came from a 200 front reply.
            if (idFrontUri.toString() == "https://cdn.example/images/2025/11/0497545879-e140-44ca-8d65-b0f5d34ac1c7.png" ||
              idFrontUri.toString().isEmpty()) {
              Toast.makeText(context, "请上传身份证正面", Toast.LENGTH_SHORT).show()
              return@Button
            }
            if (idBackUri.toString() == "https://cdn.example/images/2025/11/047e33ace1-d37e-49bd-8ac6-ae1f7e705123.png" ||
              idBackUri.toString().isEmpty()) {
              Toast.makeText(context, "请上传身份证背面", Toast.LENGTH_SHORT).show()
              return@Button
            }
            if (name.isEmpty() || idNumber.isEmpty()) {
              Toast.makeText(context, "请输入身份证号码和姓名", Toast.LENGTH_SHORT).show()
              return@Button
            }

            val data = keyId
            // Shown only once the checks pass: a refused submit leaves no overlay over the form.
            loadingViewModel.showLoading()
            // auth receives the key from the front reply, both text fields and both slot URLs as
            // strings. Only a successful result holding true shows the success toast and runs
            // onSubmit; false or a failure just closes the overlay with no message.
            viewModel.auth(data, name, idNumber, idFrontUri.toString(), idBackUri.toString()) { result ->
              result.getOrNull()?.let {
                if (it) {
                  Toast.makeText(context, "提交成功", Toast.LENGTH_SHORT).show()
                  onSubmit()
                }
              }
              // This also runs after onSubmit, so the overlay is cleared even when onSubmit
              // navigates away.
              loadingViewModel.hideLoading()
            }
          }
        },
        colors = ButtonDefaults.buttonColors(containerColor = Color(0xFFFFBB00), contentColor = Color.Black)
      ) {
        Text("提交")
      }
    }

    // Loading indicator
    if (isLoading) {
      Box(
        modifier = Modifier
          .fillMaxSize()
          .background(Color.Black.copy(alpha = 0.3f)),
        contentAlignment = Alignment.Center
      ) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
          Spacer(modifier = Modifier.height(8.dp))
          Text("加载中", color = Color.White)
        }
      }
    }

    // 图片预览弹窗
    previewUri?.let { uri ->
      Dialog(onDismissRequest = { previewUri = null }) {
        // Dismissing the dialog clears previewUri, which removes the dialog on the next
        // recomposition. The image keeps its aspect ratio within the padded full width.
        Image(
          painter = rememberAsyncImagePainter(uri),
          contentDescription = null,
          modifier = Modifier
            .fillMaxWidth()
            .padding(8.dp)
        )
      }
    }

    // Full screen loading
    FullScreenLoading()
  }
}
