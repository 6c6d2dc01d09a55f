#!/usr/bin/env python3
"""Compute the Gradle-like (highest version wins) transitive closure of Maven artifacts,
reading POMs from ~/.m2 and fetching missing POMs in batches through mvn."""
import os, re, subprocess, sys, tempfile, xml.etree.ElementTree as ET
M2 = os.path.expanduser('~/.m2/repository')
NS = '{http://maven.apache.org/POM/4.0.0}'

def vkey(v):
    parts = re.split(r'[.\-]', v)
    out = []
    for p in parts:
        if p.isdigit(): out.append((2, int(p), ''))
        else:
            q = p.lower()
            rank = {'alpha':0,'beta':0.5,'rc':0.8}.get(re.sub(r'\d+','',q), 1.5)
            out.append((1, rank, q))
    return out + [(1.9,0,'')]

def pom_path(g,a,v):
    return os.path.join(M2, *g.split('.'), a, v, f'{a}-{v}.pom')

def fetch(gavs):
    gavs = [x for x in gavs if not os.path.exists(pom_path(*x))]
    if not gavs: return
    d = tempfile.mkdtemp()
    deps = ''.join(f'<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version><type>pom</type><exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>' for g,a,v in gavs)
    open(os.path.join(d,'pom.xml'),'w').write(f'<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion><groupId>x</groupId><artifactId>p</artifactId><version>1</version><packaging>pom</packaging><dependencies>{deps}</dependencies></project>')
    r = subprocess.run(['mvn','-B','-q','-fae','dependency:resolve'], cwd=d, capture_output=True, text=True)
    for g,a,v in gavs:
        if not os.path.exists(pom_path(g,a,v)):
            print(f'!! could not fetch pom {g}:{a}:{v}', file=sys.stderr)

def t(e, tag):
    x = e.find(NS+tag)
    return x.text.strip() if x is not None and x.text else None

def parse(g,a,v):
    p = pom_path(g,a,v)
    if not os.path.exists(p): return None
    root = ET.parse(p).getroot()
    props = {'project.version': v, 'project.groupId': g, 'pom.version': v}
    pr = root.find(NS+'properties')
    if pr is not None:
        for c in pr: props[c.tag.replace(NS,'')] = (c.text or '').strip()
    def sub(s):
        if s is None: return s
        for _ in range(3):
            s = re.sub(r'\$\{([^}]+)\}', lambda m: props.get(m.group(1), m.group(0)), s)
        return s
    packaging = t(root,'packaging') or 'jar'
    parent = root.find(NS+'parent')
    deps = []
    ds = root.find(NS+'dependencies')
    if ds is not None:
        for d in ds.findall(NS+'dependency'):
            scope = t(d,'scope') or 'compile'
            if scope not in ('compile','runtime'): continue
            if (t(d,'optional') or 'false') == 'true': continue
            ver = sub(t(d,'version'))
            if ver: ver = ver.strip('[]').split(',')[0]
            deps.append((sub(t(d,'groupId')), sub(t(d,'artifactId')), ver, t(d,'type') or 'jar', scope))
    cons = []
    dm = root.find(NS+'dependencyManagement')
    if dm is not None and dm.find(NS+'dependencies') is not None:
        for d in dm.find(NS+'dependencies').findall(NS+'dependency'):
            ver = sub(t(d,'version'))
            if ver: cons.append((sub(t(d,'groupId')), sub(t(d,'artifactId')), ver.strip('[]').split(',')[0]))
    par = (t(parent,'groupId'), t(parent,'artifactId'), t(parent,'version')) if parent is not None else None
    return packaging, deps, cons, par

def main(roots, forced):
    sel = {}   # ga -> version
    edges = {}
    forced = dict(forced)
    for g,a,v in roots: sel[(g,a)] = forced.get((g,a), v)
    done = set()
    while True:
        todo = [(g,a,v) for (g,a),v in sel.items() if (g,a,v) not in done]
        if not todo: break
        fetch(todo)
        for g,a,v in todo:
            done.add((g,a,v))
            r = parse(g,a,v)
            if r is None: continue
            packaging, deps, cons, par = r
            edges[(g,a)] = [(dg,da) for dg,da,_,_,_ in deps]
            for dg,da,dv,dt,sc in deps:
                if dv is None: 
                    print(f'!! no version for {dg}:{da} in {g}:{a}:{v}', file=sys.stderr); continue
                if (dg,da) in forced: dv = forced[(dg,da)]
                cur = sel.get((dg,da))
                if cur is None or vkey(dv) > vkey(cur): sel[(dg,da)] = dv
            for cg,ca,cv in cons:
                if (cg,ca) in sel and (cg,ca) not in forced and vkey(cv) > vkey(sel[(cg,ca)]):
                    sel[(cg,ca)] = cv
    # topological order: dependents first
    order = []
    seen = set()
    def visit(n):
        if n in seen or n not in sel: return
        seen.add(n)
        for m in edges.get(n, []): visit(m)
        order.append(n)
    for n in sorted(sel): visit(n)
    order.reverse()
    for g,a in order:
        v = sel[(g,a)]
        r = parse(g,a,v)
        pk = r[0] if r else '?'
        print(f'{g}:{a}:{v}:{pk}')

if __name__ == '__main__':
    roots=[]; forced=[]
    for line in open(sys.argv[1]):
        line=line.split('#')[0].strip()
        if not line: continue
        f = line.startswith('!')
        g,a,v = line.lstrip('!').split(':')[:3]
        roots.append((g,a,v))
        if f: forced.append(((g,a),v))
    main(roots, forced)
