/*
 * Runs two server checks on viewModelScope and reports each result as a Boolean through a
 * caller-supplied callback rather than through state. Every failure path reports false.
 */
package com.selvalin.viewModel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.selvalin.api.ApiClient

import kotlinx.coroutines.launch

class InfoChitchatModel : ViewModel(){

  fun checkReportAndNavigate(okBack : (Boolean)->Unit){

        viewModelScope.launch {
            try {
                // The two requests run one after the other, so the second starts only after the
                // first returns.
                val response = ApiClient.api.reportReleased()
                val response2 = ApiClient.api.reportProduct()

                // True when either list has entries. If either request throws, okBack is called
                // with false.
                okBack(!(response.data.isEmpty() && response2.data.isEmpty()))

            } catch (e: Exception) {
                e.printStackTrace()
                okBack(false)
            }
        }
    }


    fun infoChitchat(callback : (Boolean) -> Unit) {
        viewModelScope.launch {
            try {
                val response = ApiClient.api.infoChitchat()
                // Only code 200 passes the server's value through, and a null value there also
                // counts as false.
                if (response.code == 200) {
                    callback(response.data?:false)
                }else{
                    callback(false)
                }
            }catch (e: Exception) {
                e.printStackTrace()
                callback(false)
            }
        }
    }

}
