/*
 * Runs a location-tracking effect once location permissions are granted. start hands the granted
 * flag and the last known GPS fix to the write helpers, then keeps passing GPS updates to them
 * until the coroutine is cancelled. A SecurityException from the location calls ends the effect
 * with a short toast instead of propagating.
 */
package com.selvalin.pages

import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.util.Log
import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.MultiplePermissionsState
import kotlinx.coroutines.awaitCancellation

@OptIn(ExperimentalPermissionsApi::class)
internal class MultiStepFormLocationEffect(
    private val fineLocationPermissionState: MultiplePermissionsState,
    private val locationManager: LocationManager,
    private val context: Context,
    private val allPermissionsGranted: MutableState<Boolean>,
    private val locationInfo: MutableState<Location?>,
) {
    private fun onLocationUpdate(
        location: Location?,
        locationInfo: MutableState<Location?>,
    ) {
        // Null fixes are skipped, so the location state keeps its previous value.
        location?.run {
            Log.d("TAG", "定位信息 $this")
            writeLocationInfo(locationInfo, this)
        }
    }

    suspend fun start() {
        // Without all permissions, start returns at once and writes neither state.
        if (fineLocationPermissionState.allPermissionsGranted) {
            writeAllPermissionsGranted(allPermissionsGranted, true)
            try {
                val loc = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER)
                loc?.run {
                    writeLocationInfo(locationInfo, this)
                }
                val listener = LocationListener { update -> onLocationUpdate(update, locationInfo) }
                // Updates arrive at most every 2000 ms, and only after a move of at least 1 metre.
                locationManager.requestLocationUpdates(
                    LocationManager.GPS_PROVIDER, 2000, 1f,
                    listener
                )
                // Updates stay registered until the calling coroutine is cancelled.
                try {
                    awaitCancellation()
                } finally {
                    locationManager.removeUpdates(listener)
                }
            } catch (e: SecurityException) {
                e.printStackTrace()
                Toast.makeText(context, "权限不足", Toast.LENGTH_SHORT).show()
            }
        }
    }
}
