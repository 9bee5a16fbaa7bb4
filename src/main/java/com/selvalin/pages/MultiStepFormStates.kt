/*
 * Plain setters for MutableState holders: each replaces the holder's value, so any composable
 * reading that state recomposes with the new value.
 */
package com.selvalin.pages

import android.location.Location
import androidx.compose.runtime.MutableState
import com.selvalin.RationaleState

// Writes to the publish form's state holders, used by its effect classes
// (PublishScreenUserInfoCheck, MultiStepFormLocationEffect, MultiStepFormRationaleEffect).

internal fun writeOpenDialog(openDialog: MutableState<Boolean>, value: Boolean) {
    openDialog.value = value
}

/**
 * Passing null clears the stored location.
 */
internal fun writeLocationInfo(locationInfo: MutableState<Location?>, value: Location?) {
    locationInfo.value = value
}

internal fun writeAllPermissionsGranted(allPermissionsGranted: MutableState<Boolean>, value: Boolean) {
    allPermissionsGranted.value = value
}

internal fun writeRationaleState(rationaleState: MutableState<RationaleState?>, value: RationaleState?) {
    rationaleState.value = value
}
