/*
 * Keeps an in-memory list of certificates that mirrors a keystore file. The list is loaded once at
 * construction, and the file is rewritten whole on each new addition. checkTrusted matches by
 * equality, while checkHostName compares a host name with names read from the stored X.509
 * certificates.
 */
package com.obdanor.workspadx.security

import android.content.Context
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.security.KeyStore
import java.security.cert.Certificate
import java.security.cert.CertificateParsingException
import java.security.cert.X509Certificate
import javax.security.auth.x500.X500Principal

/**
 * Storage for trusted certificates
 *
 * Certificates can be saved and checked against the trusted storage
 *
 * The storage is a keystore file in the app's files directory
 */
class WebCertsProvider(context: Context) {
    companion object {
        private const val FILE_NAME = "/trusted_cert.crt"
        private const val ALIAS_TRUSTED_CERTS = "trusted_certs"
    }

    private val filePath:String = context.filesDir.path + FILE_NAME
    private val keyStore:KeyStore
    private var certs:ArrayList<Certificate> = arrayListOf()

    init {

        // Init Keystore instance
        keyStore = KeyStore.getInstance(KeyStore.getDefaultType())

        // Initial load existing or create empty
        val file =  File(filePath)
        file.createNewFile()

        val fis = FileInputStream(file)

        // A freshly created file is empty and cannot be parsed as a keystore, so an empty keystore
        // is initialised instead. The null password loads the file without an integrity check.
        if (fis.available() > 0) fis.use { keyStore.load(it, null) } else {
            fis.close()
            keyStore.load(null, null)
        }

        // get cert chain
        val arrCerts = keyStore.getCertificateChain(ALIAS_TRUSTED_CERTS)
        // getCertificateChain returns null when the alias is absent, and that leaves the list
        // empty.
        certs = arrCerts?.asList()?.let { ArrayList(it) } ?: arrayListOf()

    }

    /**
     * FileOutputStream truncates the file first, and then the whole list is written back as one
     * chain under the alias.
     */
    private fun save() {

        // Get storage
        val fos = FileOutputStream(filePath)

        // Put arrays to KeyStore
        keyStore.setKeyEntry(ALIAS_TRUSTED_CERTS,ByteArray(0),certs.toTypedArray())

        // store and flush
        fos.use {keyStore.store(it, null)
            it.flush()
        }

    }


    private fun findCert(cert:Certificate):Boolean  = certs.contains(cert)

    private fun certHostNames(xc: X509Certificate): List<String> {
        val names = arrayListOf<String>()
        try {
            // Each SAN entry is a [type, value] pair: type 2 is a DNS name and type 7 is an IP
            // address as a string. A parse failure still falls through to the subject CN.
            xc.subjectAlternativeNames?.forEach { entry ->
                val type = entry.getOrNull(0) as? Int
                if (type == 2 || type == 7) (entry.getOrNull(1) as? String)?.let { names.add(it) }
            }
        } catch (e: CertificateParsingException) {}
        // The split happens on commas or plus signs that are not escaped, so "CN=a.example,O=Org"
        // adds "a.example".
        xc.subjectX500Principal.getName(X500Principal.RFC2253)
                .split(Regex("(?<!\\\\)[,+]"))
                .map { it.trim() }
                .filter { it.startsWith("CN=", ignoreCase = true) }
                .forEach { names.add(it.substring(3).trim()) }
        return names
    }


    // Public interface

    fun addCert(cert:Certificate?) {
        cert?.let {
            if (!findCert(cert)) {
                certs.add(cert)
                save()
            }
        }
    }

    fun checkTrusted(cert:Certificate):Boolean = findCert(cert)

    fun checkHostName(hostname:String?):Boolean {
        if (hostname.isNullOrEmpty()) return false
        // Non-X.509 entries are skipped. Matching ignores case but is otherwise exact, so
        // "*.example.com" matches only that same text.
        certs.forEach { try {
                val xc = it as X509Certificate
                if (certHostNames(xc).any { name -> name.equals(hostname, ignoreCase = true) }) return true
        } catch (t: ClassCastException) {}
        }
        return false
    }

}
