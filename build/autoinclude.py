#!/usr/bin/env python3
# Developer tool (not part of the build): python3 build/autoinclude.py <checkout> [path prefix]
# Iteratively find the largest set of first-commit files that compile: try all candidates, drop each file the
# compilers report an error in, repeat until the build compiles.
import re, subprocess, sys, os
os.chdir(sys.argv[1])
OOB='build/out-of-build.txt'
lines=open(OOB).read().split('\n')
header=[l for l in lines if l.startswith('#')]
entries=[l for l in lines if l and not l.startswith('#')]
split=re.compile(r'\.\d+\.(kt|java)$')
skip=lambda p: split.search(p) or 'DaggerMediaAppComponent' in p or p.startswith('src/main/java/com/pspdfkit/')
cands={l.split('\t')[0] for l in entries if not skip(l.split('\t')[0])}
if len(sys.argv)>2: cands={c for c in cands if c.startswith(sys.argv[2])}
keep=[l for l in entries]
def write(excl):
    out=header+[l for l in entries if l.split('\t')[0] in excl]
    open(OOB,'w').write('\n'.join(out)+'\n')
allpaths={l.split('\t')[0] for l in entries}
trying=set(cands)
for rnd in range(40):
    excl=allpaths-trying
    write(excl)
    r=subprocess.run(['mvn','-B','-o','clean','compile'],capture_output=True,text=True,env=dict(os.environ,MAVEN_OPTS='-Xmx5g'))
    log=r.stdout+r.stderr
    open(f'/tmp/auto-{rnd}.log','w').write(log)
    bad=set()
    for m in re.finditer(r'included-src/([^\s:\[]+\.(?:kt|java))',log):
        if '[ERROR]' in log[max(0,m.start()-200):m.start()] or True:
            bad.add('src/main/java/'+m.group(1))
    errs=[l for l in log.split('\n') if l.startswith('[ERROR]')]
    bad={b for b in bad if any(b[len('src/main/java/'):] in e for e in errs)}
    print(rnd,'trying',len(trying),'bad',len(bad),'rc',r.returncode,flush=True)
    if r.returncode==0: break
    if not bad:
        print('no file errors; stopping'); print('\n'.join(errs[:30])); break
    if bad & trying: bad = bad & trying
    newbad=[b for b in bad if b not in allpaths]
    if newbad:
        for b in newbad:
            msg=next((e.split(b[len('src/main/java/'):],1)[1].lstrip(':0123456789 ') for e in errs if b[len('src/main/java/'):] in e),'does not compile')
            entries.append(f"{b}\t{msg}"); allpaths.add(b)
        entries.sort()
    trying-=bad
print('included',len(trying))
