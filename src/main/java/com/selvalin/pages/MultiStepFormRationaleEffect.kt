/*
 * Drives the location-permission request flow. start either publishes a RationaleState for the UI
 * to show, or launches the system permission request directly. The rationale's reply callback
 * launches the request only when the user agrees.
 */
package com.selvalin.pages

import androidx.compose.runtime.MutableState
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.MultiplePermissionsState
import com.selvalin.RationaleState

@OptIn(ExperimentalPermissionsApi::class)
internal class MultiStepFormRationaleEffect(
    private val fineLocationPermissionState: MultiplePermissionsState,
    private val rationaleState: MutableState<RationaleState?>,
) {

    private fun onRationaleResult(
        state: MultiplePermissionsState,
        rationaleState: MutableState<RationaleState?>,
        proceed: Boolean,
    ) {
        if (proceed) {
            state.launchMultiplePermissionRequest()
        }
        // Runs for both answers, so null is passed to writeRationaleState whether or not the
        // request was launched.
        writeRationaleState(rationaleState, null)
    }

    suspend fun start() {
        if (fineLocationPermissionState.shouldShowRationale) {
            writeRationaleState(
                rationaleState, RationaleState(
                    title = "Request Precise Location",
                    rationale = "In order to use this feature please grant access by accepting the location permission dialog.\n\nWould you like to continue?",
                    onRationaleReply = { proceed ->
                        onRationaleResult(fineLocationPermissionState, rationaleState, proceed)
                    }
                )
            )
        } else {
            fineLocationPermissionState.launchMultiplePermissionRequest()
        }
    }
}
