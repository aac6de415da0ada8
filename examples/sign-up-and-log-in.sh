#!/usr/bin/env bash
# A new user's first run, piped into the app's host: sign up, receive the OTP by SMS as the backend's
# SMS gateway printed it in its log, log in and reach home.
# Usage: bash examples/sign-up-and-log-in.sh BACKEND_LOG [BACKEND_URL]
set -euo pipefail
cd "$(dirname "$0")/.."
log=$1
sms_line() { grep -a 'SMS to 9123400001' "$log" | tail -n 1 || true; }
before=$(sms_line)
{
    cat examples/sign-up.actions
    # The phone receives the SMS once the backend has sent it.
    for _ in $(seq 1 120); do [ "$(sms_line)" != "$before" ] && [ -n "$(sms_line)" ] && break; sleep 1; done
    echo "sms $(sms_line | sed 's/^\[SMS to [0-9]*\] //')"
    sleep 3
    cat examples/log-in.actions
    echo quit
} | bash examples/run-app.sh "${2:-http://127.0.0.1:8080/}"
