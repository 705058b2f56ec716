package gateway

/**
 * Test side of the mail jobs: changes a user's mailbox in the gateway stand-in as the outside world
 * would while the app runs (a message arrives, a folder is made on the server).
 */
object GatewayMailbox {

    /** A message from [from] lands in the user's [folder] (display name), received at [received] (seed time form). */
    fun arrive(gateway: Gateway, user: String, folder: String, subject: String, from: String, received: String = "now") {
        val s = gateway.store
        synchronized(s) {
            val u = s.user(user)
            val m = Store.Message()
            m.id = s.newId("M")
            m.folderId = u.folders.values.first { it.name == folder }.id
            m.subject = subject
            m.body = "<p>$subject</p>"
            m.from = s.addr(from)
            m.to = s.addrs(u.email)
            m.received = Store.time(received)
            m.sent = m.received
            m.created = m.received
            m.modified = m.received
            m.isNew = true
            u.messages[m.id] = m
            s.log(u, m.folderId, m.id, "Create")
        }
    }

    /** A new top-level folder on the server. */
    fun addFolder(gateway: Gateway, user: String, name: String) {
        val s = gateway.store
        synchronized(s) {
            val u = s.user(user)
            val f = Store.Folder()
            f.id = s.newId("F")
            f.name = name
            f.type = "unknown"
            f.parent = "$user-root"
            u.folders[f.id] = f
            s.log(u, "folders", f.id, "Create")
        }
    }
}
