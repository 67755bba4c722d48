-- Prosody (Debian's package) on loopback: the XMPP server of the app's session and pushes.
-- Started by scripts/xmpp.sh; XMPP_DIR holds its data, XMPP_PORT is its client port.
local dir = os.getenv("XMPP_DIR") or "target/xmpp"
data_path = dir
admin_socket = dir .. "/prosody.sock"
interfaces = { "127.0.0.1" }
c2s_ports = { tonumber(os.getenv("XMPP_PORT") or "5222") }
c2s_direct_tls_ports = { }
legacy_ssl_ports = { }
s2s_ports = { }
modules_enabled = { "tls"; "roster"; "saslauth"; "disco"; "ping"; "time"; "presence"; "offline"; "admin_shell" }
modules_disabled = { "s2s" }
-- the client's SecurityMode.required: STARTTLS before authentication, with the certificate that
-- scripts/xmpp.sh makes for 127.0.0.1 (the tests' JVM trusts it through target/xmpp/truststore.p12)
c2s_require_encryption = true
ssl = { key = dir .. "/xmpp.key"; certificate = dir .. "/xmpp.crt" }
authentication = "internal_plain"
run_as_root = true
prosody_user = "root"
log = { info = dir .. "/prosody.log" }
-- the domain is the host that the backend's configs name (outerOpenfireIp)
VirtualHost "127.0.0.1"
