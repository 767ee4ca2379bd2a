#!/usr/bin/env python3
"""Outside CI: fits keptout.txt to what compiles. Tries every file on the list whose reason is
'not yet compiling' together with the build, drops each file that javac reports an error in
(repeating until the rest compiles), and writes the list anew: the files that compile come off it,
the new files that don't go on it."""
import os, re, subprocess, sys, tempfile
ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
os.chdir(ROOT)
PENDING = "not yet compiling"
lines = [l.rstrip("\n") for l in open("keptout.txt")]
kept = {}
for l in lines:
    p = l.split("#")[0].strip()
    if p: kept[p] = l.split("#", 1)[1].strip() if "#" in l else PENDING
allsrc = subprocess.run("find src/main/java stubs -name '*.java'", shell=True, capture_output=True, text=True).stdout.split()
fixed = {p for p, r in kept.items() if r != PENDING}
tmp = tempfile.mkdtemp(prefix="settle.")
env = dict(os.environ, T=tmp, ALL="1")
subprocess.run(["bash", "app/prepare.sh"], env=env, check=True, capture_output=True)
gen = subprocess.run(f"find {tmp}/generated-sources/r -name '*.java'", shell=True, capture_output=True, text=True).stdout.split()
cp = open("app/target/classpath.txt").read().strip()
def roots(p):
    return p[len("src/main/java/"):] if p.startswith("src/main/java/") else p[len("stubs/"):]
include = {p for p in allsrc if p not in fixed}
while True:
    with open(f"{tmp}/srcs", "w") as f:
        f.write("\n".join(include | set(gen)))
    r = subprocess.run(["javac", "-nowarn", "-encoding", "UTF-8", "-Xmaxerrs", "100000", "-XDshould-stop.ifError=FLOW",
                        "-proc:none", "-d", f"{tmp}/classes", "-cp", cp, f"@{tmp}/srcs"], capture_output=True, text=True)
    bad = {m for m in re.findall(r"^(\S+\.java):\d+: error", r.stderr, re.M)}
    bad = {b[len(ROOT) + 1:] if b.startswith(ROOT) else b for b in bad}
    print(f"{len(include)} files, {len(bad)} with errors", file=sys.stderr)
    if not bad: break
    if bad & set(gen): print(r.stderr[:3000]); sys.exit(1)
    include -= bad
tests = subprocess.run("find src/test/java -name '*.java'", shell=True, capture_output=True, text=True).stdout.split()
tinclude = {p for p in tests if p not in fixed}
while tinclude:
    with open(f"{tmp}/tsrcs", "w") as f:
        f.write("\n".join(tinclude))
    r = subprocess.run(["javac", "-nowarn", "-encoding", "UTF-8", "-proc:none", "-d", f"{tmp}/tclasses",
                        "-cp", f"{tmp}/classes:{cp}", f"@{tmp}/tsrcs"], capture_output=True, text=True)
    bad = {m for m in re.findall(r"^(\S+\.java):\d+: error", r.stderr, re.M)}
    print(f"{len(tinclude)} test files, {len(bad)} with errors", file=sys.stderr)
    if not bad: break
    tinclude -= bad
allsrc += tests
include |= tinclude
out = []
for p in sorted(set(allsrc) | set(kept)):
    if p in fixed: out.append(f"{p}  # {kept[p]}")
    elif p not in include and os.path.exists(p): out.append(f"{p}  # {PENDING}")
open("keptout.txt", "w").write("\n".join(out) + "\n")
subprocess.run(["rm", "-rf", tmp])
print(f"kept out: {len(out)}; built: {len(include)}")
