#!/bin/sh
# Starts the mod in the stand-in launcher; each argument is an amount to heal and hit.
mvn -B -q compile exec:exec -Dexec.executable=java -Dexec.classpathScope=compile \
    -Dexec.args="-cp %classpath net.minecraftforge.standin.StandInService $*"
