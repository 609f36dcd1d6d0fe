// A small working replacement of the event's API server, which can't be had here. It answers the
// calls that SinnapseApi declares: the REST API under /api and the action API under /action.
// State is kept in memory, seeded from data.json. Start: node stubs/server.js (PORT, default 8088).
// The Facebook and LinkedIn tokens it accepts are a stand-in for those sign-in services.
const http = require('http');
const crypto = require('crypto');
const db = require('./data.json');

const PAGE = 3;
const tokens = {}, votes = {}, scores = {}, coupons = {}, answered = [], pushTokens = {}, pushes = [];

const pub = u => ({...u, password: undefined, reasons: undefined});
const userBy = s => db.users.find(u => String(u.id) === String(s) || u.name === s);
const areFriends = (a, b) => a !== b && db.friends.some(f => f.includes(a) && f.includes(b));
const invitation = (from, to) => db.invitations.findIndex(i => i.from === from && i.to === to);
const person = me => u => ({...pub(u), isFriend: areFriends(u.id, me.id), invited: invitation(me.id, u.id) >= 0,
    message: (db.invitations[invitation(u.id, me.id)] || {}).message || ''});
const persons = (me, list, q) => ({persons: list.slice((q.get('page') - 1) * PAGE, q.get('page') * PAGE).map(person(me))});
const session = t => ({...t, speakers: t.speakers.map(id => db.speakers.find(s => s.id === id))});
const venues = talks => ({venues: db.venues.map(v => ({...v, sessions: talks.filter(t => t.venue === v.id).map(session)}))
    .filter(v => v.sessions.length)});
const byEvent = (list, q) => list.filter(x => String(x.event) === q.get('event'));
const byId = (list, id) => list.find(x => String(x.id) === id);
// {key: x}, or nothing when x wasn't found
const found = (key, x) => x && {[key]: x};
const fail = (error, missingFields = []) => ({success: 0, user: null, token: '', missingFields, error});
const login = u => {
    const token = crypto.randomBytes(16).toString('hex');
    tokens[token] = u.id;
    return {success: 1, user: pub(u), token, missingFields: [], error: ''};
};
const updated = me => ({success: 1, user: pub(me), token: '', missingFields: [], error: ''});
const newUser = (name, email, password) => {
    const u = {id: Math.max(...db.users.map(x => x.id)) + 1, name, email, password, phone: '', company: '', title: '',
        state: '', city: '', urlLinkedin: '', bio: '', genderId: 0, position: null, reasons: []};
    db.users.push(u);
    return u;
};
const social = (profiles, emailField, b) => {
    const profile = profiles[b.token];
    if (!profile) return fail('Login não autorizado');
    if (!profile.email) return fail('Informe seu e-mail', [emailField]);
    return login(db.users.find(u => u.email === profile.email) || newUser(profile.name, profile.email, ''));
};
const score = u => found('score', u && {score: String(scores[u.id] || 0)});

// [method, path, handler(match, query, body, me), needs a token]; a handler's null is a 404
const rest = [
    ['POST', /^\/events\/88\/login$/, (m, q, b) => {
        const u = db.users.find(x => x.email === b.email);
        return u && u.password && u.password === b.password ? login(u) : fail('E-mail ou senha inválidos');
    }],
    ['POST', /^\/events\/88\/login\/facebook$/, (m, q, b) => social(db.facebook, 'fb_email', b)],
    ['POST', /^\/events\/88\/login\/linkedin$/, (m, q, b) => social(db.linkedin, 'li_email', b)],
    ['POST', /^\/events\/88\/password$/, (m, q, b) => ({result: db.users.some(u => u.email === b.email)})],
    ['POST', /^\/events\/88\/users$/, (m, q, b) => {
        const missing = ['name', 'email', 'password'].filter(k => !b[k]);
        if (missing.length) return fail('Preencha todos os campos', missing);
        if (db.users.some(u => u.email === b.email)) return fail('E-mail já cadastrado');
        return login(newUser(b.name, b.email, b.password));
    }],
    ['GET', /^\/events\/88\/positions$/, () => ({positions: db.positions})],
    ['PUT', /^\/events\/88\/users\/position$/, (m, q, b, me) => {
        const position = db.positions.find(p => p.id === b.positionId);
        if (!position || b.userId !== me.id) return fail('Cargo inválido');
        me.position = position;
        return updated(me);
    }, true],
    ['PUT', /^\/events\/88\/users\/profile$/, (m, q, b, me) => {
        const missing = ['name', 'email'].filter(k => !b[k]);
        if (missing.length || b.userId !== me.id) return fail('Perfil inválido', missing);
        for (const k of ['name', 'email', 'phone', 'company', 'title', 'city', 'state', 'urlLinkedin', 'bio', 'genderId']) me[k] = b[k];
        return updated(me);
    }, true],
    ['GET', /^\/events\/88\/chats\/([^/]+)\/messages$/, (m, q, b, me) => {
        const chat = db.chats.find(c => c.id === m[1] && c.users.includes(me.id) && c.users.includes(+q.get('user')));
        return chat && {messages: chat.messages};
    }, true],
    ['POST', /^\/events\/88\/messages$/, (m, q, b, me) => {
        const chat = db.chats.find(c => c.id === b.chatId && c.token === b.chatToken);
        if (!chat || b.senderId !== String(me.id) || !chat.users.includes(+b.destId) || !chat.users.includes(me.id)) return null;
        chat.messages.push({senderId: me.id, message: b.message});
        return {result: true};
    }, true],
    ['GET', /^\/users\/(\d+)\/chats$/, (m, q, b, me) => +m[1] === me.id && db.chats.filter(c => c.users.includes(me.id)).map(c => {
        const other = userBy(c.users.find(id => id !== me.id));
        return {chatId: c.id, chatToken: c.token, userId: other.id, name: other.name};
    }), true],
    ['GET', /^\/events\/88\/people$/, (m, q, b, me) => {
        const reasons = (q.get('reasons') || '').split(',').filter(Boolean).map(Number);
        return persons(me, db.users.filter(u => u !== me && (!reasons.length || u.reasons.some(r => reasons.includes(r)))), q);
    }, true],
    ['GET', /^\/events\/88\/invitations$/, (m, q, b, me) =>
        persons(me, db.invitations.filter(i => i.to === me.id).map(i => userBy(i.from)), q), true],
    ['POST', /^\/events\/88\/invitations\/deny$/, (m, q, b, me) => {
        const i = invitation(b.userId, me.id);
        if (i >= 0) db.invitations.splice(i, 1);
        return {result: i >= 0};
    }, true],
    ['GET', /^\/events\/88\/friends$/, (m, q, b, me) => persons(me, db.users.filter(u => areFriends(u.id, me.id)), q), true],
    ['GET', /^\/events\/88\/people\/(\d+)$/, (m, q, b, me) => {
        const u = userBy(m[1]);
        return u && {person: person(me)(u)};
    }, true],
    ['GET', /^\/events\/88\/talks$/, () => venues(db.talks)],
    ['GET', /^\/talks\/(\d+)$/, m => {
        const talk = byId(db.talks, m[1]);
        return found('session', talk && session(talk));
    }],
    ['GET', /^\/events\/88\/categories$/, () => ({eventCategories: db.categories, success: true, message: 'OK'})],
    ['GET', /^\/events\/88\/categories\/([^/]+)\/talks$/, m => venues(db.talks.filter(t => t.category === m[1]))],
    ['GET', /^\/events\/88\/score$/, (m, q) => score(userBy(q.get('user'))), true],
    ['POST', /^\/events\/88\/score$/, (m, q, b, me) => {
        const u = userBy(q.get('user'));
        if (!u || q.get('event') !== '88') return null;
        scores[u.id] = (scores[u.id] || 0) + b.score;
        return score(u);
    }, true],
    ['GET', /^\/events\/88\/summaries$/, (m, q) => ({summaries: byEvent(db.summaries, q)})],
    ['GET', /^\/summaries\/(\d+)$/, m => found('summary', byId(db.summaries, m[1]))],
    ['GET', /^\/events\/88\/exhibitors$/, (m, q) =>
        ({sponsors: byEvent(db.exhibitors, q).filter(e => !q.get('business') || e.business === q.get('business'))})],
    ['GET', /^\/events\/88\/business-categories$/, () => ({businessCategories: db.businessCategories})],
    ['GET', /^\/exhibitors\/(\d+)$/, m => found('exhibitor', byId(db.exhibitors, m[1]))],
    ['GET', /^\/events\/88\/speakers$/, (m, q) => ({speakers: byEvent(db.speakers, q)})],
    ['GET', /^\/speakers\/(\d+)$/, m => found('speaker', byId(db.speakers, m[1]))],
    ['GET', /^\/events\/88\/search$/, (m, q, b, me) => {
        const found = x => x.name.toLowerCase().includes(q.get('q').toLowerCase());
        return {result: {people: db.users.filter(found).map(person(me)), speakers: db.speakers.filter(found),
            exhibitors: db.exhibitors.filter(found)}};
    }, true],
    ['GET', /^\/events\/88\/sponsors$/, (m, q) => ({sponsors: byEvent(db.exhibitors, q).filter(e => e.sponsor)})],
    ['GET', /^\/events\/88\/coupon$/, (m, q) => {
        const business = db.businessCategories.find(c => c.categoryId === q.get('business'));
        const key = [q.get('event'), q.get('business'), q.get('user')].join('/');
        if (!business || !userBy(q.get('user'))) return null;
        coupons[key] = coupons[key] || 'CUPOM-' + (1000 + Object.keys(coupons).length);
        return {coupom: {code: coupons[key], business: business.name}};
    }, true],
];

const vote = (kind, list, idField) => ({
    [kind + '-vote']: (f, me) => {
        if (!byId(list, f[idField]) || !(f.vote >= 1 && f.vote <= 5)) return {success: false, message: 'Voto inválido'};
        (votes[kind + f[idField]] = votes[kind + f[idField]] || {})[me.id] = +f.vote;
        return {success: true, message: 'Voto registrado'};
    },
    [kind + '-getvote']: (f, me) => ({vote: (votes[kind + f[idField]] || {})[me.id] || 0}),
});

// handler(form fields, me), by action word
const actions = {
    'code-authorize': f => db.authorizeCodes.some(c => String(c.code) === f.code && c.number === f.number && c.email === f.email)
        ? {success: true, message: 'Código autorizado'} : {success: false, message: 'Código inválido'},
    'text-apptext': () => ({text: db.restrictedText}),
    'push-token': (f, me) => {
        pushTokens[me.id] = {fcm: f.fcm, device: f.device};
        return {result: true};
    },
    'push-chat': f => {
        pushes.push({sender: f.sender, receiver: f.receiver, message: f.message, title: f.title});
        return {result: !!pushTokens[f.receiver]};
    },
    'chat-acceptfriend': (f, me) => {
        const i = invitation(+f.user, me.id);
        if (i < 0) return {result: false};
        db.invitations.splice(i, 1);
        db.friends.push([me.id, +f.user]);
        db.chats.push({id: 'c' + (db.chats.length + 1), token: crypto.randomBytes(8).toString('hex'), users: [me.id, +f.user], messages: []});
        return {result: true};
    },
    'chat-addfriend': (f, me) => {
        const u = userBy(f.user);
        if (!u || u === me) return {result: 0, message: 'Usuário não encontrado'};
        if (areFriends(me.id, u.id) || invitation(me.id, u.id) >= 0) return {result: 0, message: 'Convite já enviado'};
        db.invitations.push({from: me.id, to: u.id, place: +f.place, message: f.message});
        return {result: 1, message: 'Convite enviado'};
    },
    'beacon-data': () => ({success: true, result: db.beacons}),
    ...vote('talk', db.talks, 'talk'),
    ...vote('abs', db.summaries, 'summary'),
    'code-check': f => db.accessCodes.includes(f.code)
        ? {success: true, message: 'Acesso liberado'} : {success: false, message: 'Código inválido'},
    'sur-available': (f, me) => ({surveyList: db.surveys.filter(s => String(s.event) === f.event
        && !answered.some(a => a.survey === s.id && a.user === me.id))}),
    'sur-answer': (f, me) => {
        const survey = byId(db.surveys, f.survey);
        const ids = JSON.parse(f.answers || '[]');
        if (!survey || !ids.length || !ids.every(id => byId(survey.answers, id))) return {sendAnswer: 'Resposta inválida'};
        answered.push({survey: survey.id, user: me.id, answers: ids, message: f.message});
        return {sendAnswer: 'Resposta enviada'};
    },
};

function answer(req, body) {
    const url = new URL(req.url, 'http://localhost');
    const me = db.users.find(u => u.id === tokens[req.headers.authorization]);
    if (url.pathname === '/action/' && req.method === 'POST') {
        const f = Object.fromEntries(new URLSearchParams(body));
        if (!actions[f.action] || (f.app && f.app !== '88')) return [404, {error: 'Ação desconhecida'}];
        return [200, me ? actions[f.action](f, me) : {success: false, result: false, message: 'Token inválido'}];
    }
    const path = url.pathname.startsWith('/api/') ? url.pathname.slice(4) : '';
    for (const [method, pattern, handler, needsToken] of rest) {
        const m = path.match(pattern);
        if (!m || method !== req.method) continue;
        if (needsToken && !me) return [401, {error: 'Token inválido'}];
        const result = handler(m, url.searchParams, body ? JSON.parse(body) : {}, me);
        return result ? [200, result] : [404, {error: 'Não encontrado'}];
    }
    return [404, {error: 'Não encontrado'}];
}

http.createServer((req, res) => {
    let body = '';
    req.on('data', chunk => body += chunk);
    req.on('end', () => {
        const [status, payload] = answer(req, body);
        res.writeHead(status, {'Content-Type': 'application/json; charset=utf-8'});
        res.end(JSON.stringify(payload));
    });
}).listen(Number(process.env.PORT || 8088), '127.0.0.1', () => console.log('listening'));
