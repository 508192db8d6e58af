#!/bin/sh
# Builds the mod, starts it with 8 and 2, checks each job.
mvn -B -q package -DskipTests || exit 1
out=$(sh start.sh 8 2 2>&1)
echo "$out"
failed=0
for want in 'modId="covenantfix"' 'CovenantFix loaded' 'healed 4.0, damaged 16.0' 'healed 1.0, damaged 4.0'; do
    echo "$out" | cat - target/classes/META-INF/mods.toml | grep -qF "$want" || { failed=$((failed + 1)); echo "FAILED: $want"; }
done
echo "$((4 - failed)) passed, $failed failed"
[ $failed = 0 ]
