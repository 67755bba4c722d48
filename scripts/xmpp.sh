#!/usr/bin/env bash
# Starts or stops Prosody on 127.0.0.1 with the accounts of the backend stand-in's seed.
#   scripts/xmpp.sh start [port]     (default 5222)
#   scripts/xmpp.sh stop
#   scripts/xmpp.sh push ACCOUNT JSON   sends a message from the server's domain, as its administrator would
#   scripts/xmpp.sh shell COMMAND       runs an admin shell command, e.g. 'c2s:show()'
set -euo pipefail
cd "$(dirname "$0")/.."
export XMPP_DIR=${XMPP_DIR:-$PWD/target/xmpp}
CFG=$PWD/xmpp/prosody.cfg.lua
SEED=stubs/server/com/ralmenix/stubs/backend/backend-seed.json
ctl() { prosodyctl --config "$CFG" "$@" 2>&1 | grep -v certmanager || true; }
case "${1:-}" in
  start)
    export XMPP_PORT=${2:-5222}
    mkdir -p "$XMPP_DIR"
    # the server's certificate for 127.0.0.1, and a trust store that holds it for the tests' JVM (pom.xml)
    if [ ! -f "$XMPP_DIR/truststore.p12" ]; then
      openssl req -x509 -newkey rsa:2048 -nodes -days 3650 -subj /CN=127.0.0.1 \
        -keyout "$XMPP_DIR/xmpp.key" -out "$XMPP_DIR/xmpp.crt" 2>/dev/null
      keytool -importcert -noprompt -alias xmpp -file "$XMPP_DIR/xmpp.crt" -storetype PKCS12 \
        -keystore "$XMPP_DIR/truststore.p12" -storepass changeit >/dev/null
    fi
    # one at a time: the one started before from this XMPP_DIR goes first
    if [ -f "$XMPP_DIR/pid" ]; then kill "$(cat "$XMPP_DIR/pid")" 2>/dev/null || true; sleep 1; fi
    nohup prosody --config "$CFG" -F > "$XMPP_DIR/console.log" 2>&1 &
    echo $! > "$XMPP_DIR/pid"
    for account in $(python3 -c "import json; [print(a['account'] + ':' + a['password']) for a in json.load(open('$SEED'))['accounts']]"); do
      ctl register "${account%%:*}" 127.0.0.1 "${account#*:}" >/dev/null
    done
    for _ in $(seq 50); do (exec 3<>/dev/tcp/127.0.0.1/$XMPP_PORT) 2>/dev/null && { echo "prosody on 127.0.0.1:$XMPP_PORT"; exit 0; }; sleep 0.2; done
    echo "prosody did not start: $XMPP_DIR/console.log" >&2; exit 1 ;;
  stop)
    [ -f "$XMPP_DIR/pid" ] && kill "$(cat "$XMPP_DIR/pid")" 2>/dev/null || true
    rm -f "$XMPP_DIR/pid" ;;
  push)
    body=$(python3 -c 'import sys,json; print(json.dumps(sys.argv[1], ensure_ascii=False))' "$3")
    out=$(ctl shell ">local st = require'util.stanza'; prosody.core_post_stanza(prosody.hosts['127.0.0.1'], st.message({from='127.0.0.1', to='$2@127.0.0.1', type='chat'}):text_tag('body', $body))")
    echo "$out"
    case "$out" in Result:*) ;; *) exit 1 ;; esac ;;
  shell)
    ctl shell "$2" ;;
  *) echo "usage: $0 start [port] | stop | push ACCOUNT JSON | shell COMMAND" >&2; exit 2 ;;
esac
