package com.selvalin.viewModel

import android.widget.Toast
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selvalin.MyApplication
import com.selvalin.api.ApiClient
import com.selvalin.api.CardType
import com.selvalin.api.CheckCardsReq
import com.selvalin.api.CheckCardsRes
import com.selvalin.api.PostRealAuthenticationReq
import com.selvalin.components.BaseRes
import kotlinx.coroutines.launch
import okhttp3.MultipartBody

/**
 * An ID card side that was uploaded (url) and recognised (res).
 */
data class AuthUploadRes(
    val url: String,
    val res: BaseRes<CheckCardsRes>
)

/**
 * File uploads for the forms, and the real-name flow: upload and recognise each ID card side,
 * then submit the name, number and both images.
 */
class UploadViewModel : ViewModel() {

    /**
     * The result of the last upload, null before the first one.
     */
    var uiState by mutableStateOf<Result<UploadData>?>(null)
        private set

    /**
     * Uploads one file. Success carries the server's UploadData (filePath is the file's URL); a
     * reply other than 200 is a failure with the server message.
     */
    fun upload(part: MultipartBody.Part, callback: (Result<UploadData>) -> Unit) {
        viewModelScope.launch {
            val result = try {
                uploadFile(part)
            } catch (e: Exception) {
                Result.failure(e)
            }
            uiState = result
            callback(result)
        }
    }

    private suspend fun uploadFile(part: MultipartBody.Part): Result<UploadData> {
        val res = ApiClient.api.uploadFile(part)
        val data = res.data
        return if (res.code == 200 && data != null) Result.success(data) else Result.failure(Exception(res.msg))
    }

    /**
     * Uploads an ID card image, then has its side recognised. The recognition reply is passed on
     * whatever its code, so the caller shows its message.
     */
    fun authUpload(part: MultipartBody.Part, cardType: CardType, callback: (Result<AuthUploadRes>) -> Unit) {
        viewModelScope.launch {
            try {
                val upload = uploadFile(part)
                uiState = upload
                val url = upload.getOrThrow().filePath ?: ""
                val res = ApiClient.api.checkCards(CheckCardsReq(url, cardType))
                callback(Result.success(AuthUploadRes(url, res)))
            } catch (e: Exception) {
                callback(Result.failure(e))
            }
        }
    }

    /**
     * 实名认证提交. The result is true when the server accepted it; otherwise its message is shown.
     */
    fun auth(key: String, name: String, idNum: String, idcardFront: String, idcardBack: String, callback: (Result<Boolean>) -> Unit) {
        viewModelScope.launch {
            try {
                val res = ApiClient.api.nameauth(PostRealAuthenticationReq(key, name, idNum, idcardFront, idcardBack))
                if (res.code != 200) {
                    Toast.makeText(MyApplication.instance, res.msg, Toast.LENGTH_SHORT).show()
                }
                callback(Result.success(res.code == 200))
            } catch (e: Exception) {
                callback(Result.failure(e))
            }
        }
    }
}
