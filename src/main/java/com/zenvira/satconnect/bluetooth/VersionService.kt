/*
 * Reads firmware version records from Firestore and turns them into Firmware objects. getVersion
 * fetches one document from the service collection, and getVersionV2 lists every document of a
 * subcollection under production/version. Both suspend until the Firestore task completes and
 * return null when the read throws.
 */
package com.zenvira.satconnect.bluetooth

import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.FirebaseFirestore
import com.zenvira.satconnect.model.Firmware

import kotlinx.coroutines.tasks.await

class VersionService(firebaseDatabase: FirebaseFirestore) {
    val service: CollectionReference = firebaseDatabase.collection("service")
    val production: DocumentReference = firebaseDatabase.collection("production").document("version")

    suspend fun getVersion(docName: String): Firmware? {
        try {
            val documentSnapshot = service.document(docName).get().await()

            if (documentSnapshot != null) {
                val data = documentSnapshot.data

                // A document that does not exist has null data, so it also yields null.
                return if (data != null) Firmware.fromMap(data) else null
            }
        } catch (e: Exception) {
            return null
        }

        return null
    }

    suspend fun getVersionV2(docName: String): List<Firmware>? {
        return try {
            val list = mutableListOf<Firmware>()
            val querySnapshot = production.collection(docName).get().await()

            for (document in querySnapshot) {
                val data = document.data

                // The document id is put into the map under id before conversion, because the
                // field data alone does not carry it.
                data["id"] = document.id

                list.add(Firmware.fromMap(data))
            }

            list
        } catch (e: Exception) {
            null
        }
    }
}
