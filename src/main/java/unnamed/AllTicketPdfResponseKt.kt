/*
 * Extension helpers move a nullable String-to-String HashMap through a Parcel using Java
 * serialization.
 */
package unnamed

import android.os.Parcel
import java.util.HashMap

// Anything other than a serialized HashMap reads back as null
@Suppress("UNCHECKED_CAST")
internal fun Parcel.readHashMap(): HashMap<String, String>? = readSerializable() as? HashMap<String, String>

/**
 * A null map is written as a serialized null and reads back as null.
 */
internal fun Parcel.writeHashMap(map: HashMap<String, String>?) = writeSerializable(map)
