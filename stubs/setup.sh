#!/usr/bin/env bash
# Sets up the stand-ins for the hosts of the regression run, on this machine: Debian's chromium and
# chromium-driver under Xvfb (the driver linked where TestCase1 and TestCase2 look for it), the
# stand-in page stubs/www/index.html served at http://localhost/, and GreenMail from Maven Central
# as the SMTP server on 127.0.0.1:3025, with POP3 on 3110 to read what it holds. Run it as root.
# The servers write to target/stubs/*.log; end them with kill $(cat target/stubs/*.pid)
set -eu
cd "$(dirname "$0")/.."
run=target/stubs
mkdir -p $run /home/tester/Downloads
if ! command -v chromedriver >/dev/null || ! command -v xvfb-run >/dev/null; then
  apt-get update -q
  DEBIAN_FRONTEND=noninteractive apt-get install -y -q chromium chromium-driver xvfb
fi
ln -sf /usr/bin/chromedriver /home/tester/Downloads/chromedriver

python3 -m http.server 80 --bind 127.0.0.1 --directory stubs/www >$run/page.log 2>&1 &
echo $! >$run/page.pid

mvn -B -q dependency:copy -Dartifact=com.icegreen:greenmail-standalone:1.6.15 -DoutputDirectory=$run
java -Dgreenmail.setup.test.smtp -Dgreenmail.setup.test.pop3 -Dgreenmail.hostname=127.0.0.1 -Dgreenmail.users.login=email \
  -Dgreenmail.users=regression:secret@localhost,team:secret@localhost \
  -jar $run/greenmail-standalone-1.6.15.jar >$run/greenmail.log 2>&1 &
echo $! >$run/greenmail.pid

for port in 80 3025; do
  for _ in $(seq 100); do (exec 3<>/dev/tcp/127.0.0.1/$port) 2>/dev/null && break; sleep 0.2; done
done
