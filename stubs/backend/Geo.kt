// Stand-in for the app's backend: the AMap web service (coordinate conversion, reverse geocoding).
package backend

import com.google.gson.JsonObject
import java.util.Locale
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

/** Answers in AMap's shape: status "1" with the result, or status "0" with the reason in info. */
internal object Geo {
    private const val A = 6378245.0
    private const val EE = 0.00669342162296594323

    private fun error(info: String, code: String) = obj("status" to "0", "info" to info, "infocode" to code)

    /** v3/assistant/coordinate/convert: "lng,lat|lng,lat" from gps (WGS-84) or baidu (BD-09) to GCJ-02. */
    fun convert(r: Req): JsonObject {
        if (r.q("key") == null) return error("INVALID_USER_KEY", "10001")
        val points = r.q("locations")?.split('|')?.map { parse(it) ?: return error("INVALID_PARAMS", "20000") }
            ?: return error("INVALID_PARAMS", "20000")
        // In this stub a coordsys of mapbar falls to the else branch and comes back unconverted,
        // unlike AMap, which converts mapbar coordinates too.
        val out = points.map { (lng, lat) ->
            when (r.q("coordsys") ?: "autonavi") {
                "gps" -> wgsToGcj(lng, lat)
                "baidu" -> bdToGcj(lng, lat)
                else -> lng to lat
            }
        }
        return obj("status" to "1", "info" to "ok", "infocode" to "10000",
            "locations" to out.joinToString(";") { "%.6f,%.6f".format(Locale.ROOT, it.first, it.second) })
    }

    /** v3/geocode/regeo: the address of the seed place nearest to the GCJ-02 location. */
    fun regeo(r: Req): JsonObject {
        if (r.q("key") == null) return error("INVALID_USER_KEY", "10001")
        val (lng, lat) = r.q("location")?.let { parse(it) } ?: return error("INVALID_PARAMS", "20000")
        // This stub returns only formatted_address, taken from the nearest places row or empty if
        // there is none, while AMap derives it from its map data and adds addressComponent.
        val place = Store.rows("places").minByOrNull { d2(lng, lat, it.num("lng") ?: 0.0, it.num("lat") ?: 0.0) }
        return obj("status" to "1", "info" to "OK", "infocode" to "10000",
            "regeocode" to obj("formatted_address" to place?.str("address").orEmpty()))
    }

    private fun parse(s: String): Pair<Double, Double>? {
        val p = s.split(',').mapNotNull { it.trim().toDoubleOrNull() }
        return if (p.size == 2 && abs(p[0]) <= 180 && abs(p[1]) <= 90) p[0] to p[1] else null
    }

    private fun d2(lng1: Double, lat1: Double, lng2: Double, lat2: Double): Double {
        val dx = (lng1 - lng2) * cos((lat1 + lat2) / 2 * PI / 180)
        val dy = lat1 - lat2
        return dx * dx + dy * dy
    }

    private fun wgsToGcj(lng: Double, lat: Double): Pair<Double, Double> {
        if (lng < 72.004 || lng > 137.8347 || lat < 0.8293 || lat > 55.8271) return lng to lat
        val x = lng - 105.0
        val y = lat - 35.0
        var dLat = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * sqrt(abs(x)) +
            (20.0 * sin(6.0 * x * PI) + 20.0 * sin(2.0 * x * PI)) * 2.0 / 3.0 +
            (20.0 * sin(y * PI) + 40.0 * sin(y / 3.0 * PI)) * 2.0 / 3.0 +
            (160.0 * sin(y / 12.0 * PI) + 320.0 * sin(y * PI / 30.0)) * 2.0 / 3.0
        var dLng = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * sqrt(abs(x)) +
            (20.0 * sin(6.0 * x * PI) + 20.0 * sin(2.0 * x * PI)) * 2.0 / 3.0 +
            (20.0 * sin(x * PI) + 40.0 * sin(x / 3.0 * PI)) * 2.0 / 3.0 +
            (150.0 * sin(x / 12.0 * PI) + 300.0 * sin(x / 30.0 * PI)) * 2.0 / 3.0
        val radLat = lat / 180.0 * PI
        val magic = 1 - EE * sin(radLat) * sin(radLat)
        val sqrtMagic = sqrt(magic)
        dLat = dLat * 180.0 / ((A * (1 - EE)) / (magic * sqrtMagic) * PI)
        dLng = dLng * 180.0 / (A / sqrtMagic * cos(radLat) * PI)
        return lng + dLng to lat + dLat
    }

    private fun bdToGcj(lng: Double, lat: Double): Pair<Double, Double> {
        val x = lng - 0.0065
        val y = lat - 0.006
        val z = sqrt(x * x + y * y) - 0.00002 * sin(y * PI * 3000.0 / 180.0)
        val theta = atan2(y, x) - 0.000003 * cos(x * PI * 3000.0 / 180.0)
        return z * cos(theta) to z * sin(theta)
    }
}
