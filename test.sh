#!/bin/sh
set -e
mvn -q -B package dependency:build-classpath -Dmdep.outputFile=target/classpath
rm -rf target/CrashFix
java -Dfile.encoding=UTF-8 -cp target/test-classes:$(cat target/classpath) net.md_5.bungee.Network target admin \
    < src/test/chat.txt > target/output.txt
diff src/test/expected.txt target/output.txt && echo "1 passed, 0 failed"
