#!/usr/bin/env python3
"""Finds the project files that compile now (javac -proc:none against the Maven class path, the AAR
classes and the generated R) and rewrites pom.xml's exclusion list to the rest.
Run after `mvn -q generate-sources` (so target/ holds the AAR classes and R):
    python3 scripts/compile-check.py [--dry]"""
import os, re, subprocess, sys, tempfile
os.chdir(os.path.dirname(os.path.abspath(__file__)) + '/..')
cpfile = 'target/compile-check.cp'
subprocess.run(['mvn', '-q', '-o', 'dependency:build-classpath', '-Dmdep.outputFile=' + cpfile], check=True,
               stdout=subprocess.DEVNULL)
aars = 'target/compile-check-aars'
if not os.path.isdir(aars):
    subprocess.run('mkdir -p %s && for j in target/aars/exploded/*/classes.jar; do unzip -q -o "$j" -d %s; done' % (aars, aars),
                   shell=True, check=True)
cp = open(cpfile).read().strip() + ':' + aars
src = subprocess.check_output('find src/main/java stubs/java target/generated-sources/r -name "*.java" 2>/dev/null; true',
                              shell=True).decode().split()
excluded = set()
out = tempfile.mkdtemp()
while True:
    files = [f for f in src if f not in excluded]
    open(out + '/files', 'w').write('\n'.join(files))
    r = subprocess.run(['javac', '-proc:none', '--release', '8', '-nowarn', '-encoding', 'UTF-8', '-Xmaxerrs', '100000',
                        '-d', out, '-cp', cp, '@' + out + '/files'], capture_output=True, text=True)
    errs = {os.path.relpath(e) for e in re.findall(r'^(\S+\.java):\d+: error', r.stderr, re.M)}
    if not errs:
        break
    excluded |= errs
own = sorted(f for f in excluded if f.startswith('src/main/java/'))
other = sorted(f for f in excluded if not f.startswith('src/main/java/'))
for f in other:
    print('does not compile (not excludable):', f)
print('%d files excluded' % len(own))
if '--dry' in sys.argv:
    print('\n'.join(own))
    sys.exit(0)
pom = open('pom.xml').read()
lines = ''.join('            <exclude>%s</exclude>\n' % f[len('src/main/java/'):].replace('$', '*') for f in own)  # Maven eats "$$"
pom = re.sub(r'(<!-- files that can\'t compile yet \(README\) -->\n)(.*?)(          </excludes>)',
             lambda m: m.group(1) + lines + m.group(3), pom, flags=re.S)
open('pom.xml', 'w').write(pom)
