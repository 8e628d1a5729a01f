#!/usr/bin/env python3
"""Server stand-in: answers the app's API and the fixed hosts of Common from the data files of one folder.

The real servers can't be reached here. This one serves, on one port (80 by default), what the app asks
for, built from the JSON files of the data folder, read again on each request so an edit shows on the
app's next poll:
  matches.json   the matches: list fields, "jsondata" and "jsonruns" (the live line), "players", "stats"
  news.json      the news items, each with its page "body"
  rankings.json  the ranking rows by type ("odi", ...)
  profiles.json  the players that the search finds, each with its page "profile"
API, under /api/ (form posts carry MatchId): getMatchList (type=result|upcoming), getLiveLineDetail,
getAllPlayers, getMatchStats, getNews. Common's hosts: /android/profiles/search?ipstrng=,
/cricbuzz-android/stats/player/ID, /cricbuzz-android/news/details-html/ID, /statistics/TYPE/ranks/current/json/.
Usage: server.py [DATA_FOLDER] [PORT]
"""
import html
import json
import os
import re
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlsplit

DATA = os.path.abspath(sys.argv[1] if len(sys.argv) > 1 else os.path.join(os.path.dirname(__file__), "data"))


def load(name):
    with open(os.path.join(DATA, name), encoding="utf-8") as f:
        return json.load(f)


def find(items, key, value):
    return next((item for item in items if item.get(key) == value), None)


def list_item(match):
    """A match as the lists show it: the live line and its runs as JSON texts, empty before the start."""
    item = {k: v for k, v in match.items() if k not in ("jsondata", "jsonruns", "players", "stats")}
    item["jsondata"] = json.dumps({"jsondata": match["jsondata"]}) if "jsondata" in match else ""
    item["jsonruns"] = json.dumps({"jsonruns": match["jsonruns"]}) if "jsonruns" in match else ""
    return item


def page(title, text):
    return "<html><body><h2>%s</h2><p>%s</p></body></html>" % (html.escape(title), html.escape(text))


class Handler(BaseHTTPRequestHandler):
    def answer(self, status, body, kind="application/json"):
        data = (json.dumps(body) if kind == "application/json" else body).encode("utf-8")
        self.send_response(status)
        self.send_header("Content-Type", kind + "; charset=utf-8")
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def do_GET(self):
        self.route({})

    def do_POST(self):
        length = int(self.headers.get("Content-Length") or 0)
        self.route({k: v[0] for k, v in parse_qs(self.rfile.read(length).decode("utf-8")).items()})

    def route(self, form):
        url = urlsplit(self.path)
        path = re.sub("/+", "/", url.path)
        query = {k: v[0] for k, v in parse_qs(url.query).items()}
        try:
            if path.startswith("/api/"):
                return self.api(path[len("/api/"):], form)
            match = re.fullmatch(r"/cricbuzz-android/(stats/player|news/details-html)/([^/]+)", path)
            if path == "/android/profiles/search":
                words = query.get("ipstrng", "").lower()
                found = [{k: v for k, v in p.items() if k != "profile"} for p in load("profiles.json")
                         if words and words in p["fullName"].lower()]
                return self.answer(200, {"status": True, "responseResults": found})
            if match and match.group(1) == "stats/player":
                player = find(load("profiles.json"), "id", match.group(2))
                if player:
                    return self.answer(200, page(player["fullName"], player["profile"]), "text/html")
            elif match:
                news = find(load("news.json"), "_id", match.group(2))
                if news:
                    return self.answer(200, page(news["title"], news["body"]), "text/html")
            ranks = re.fullmatch(r"/statistics/([^/]+)/ranks/current/json/?", path)
            tables = load("rankings.json") if ranks else {}
            if ranks and ranks.group(1) in tables:
                return self.answer(200, {"rank": tables[ranks.group(1)]})
            self.answer(404, {"error": "not found"})
        except (OSError, ValueError) as e:
            self.answer(500, {"error": str(e)})

    def api(self, name, form):
        matches = load("matches.json")
        if name == "getNews":
            return self.answer(200, [{k: v for k, v in n.items() if k != "body"} for n in load("news.json")])
        if name == "getMatchList":
            finished = form.get("type") == "result"
            return self.answer(200, [list_item(m) for m in matches if bool(m.get("result", "").strip()) == finished])
        match = find(matches, "matchId", form.get("MatchId"))
        if name == "getLiveLineDetail":
            live = match and "jsondata" in match
            return self.answer(200, [{k: list_item(match)[k] for k in ("jsondata", "jsonruns")}] if live else [])
        if name == "getAllPlayers":
            return self.answer(200, {"success": bool(match), "playerslist": match.get("players", []) if match else []})
        if name == "getMatchStats":
            return self.answer(200, {"success": bool(match), "matchst": [match["stats"]] if match and "stats" in match else []})
        self.answer(404, {"error": "not found"})


if __name__ == "__main__":
    port = int(sys.argv[2]) if len(sys.argv) > 2 else 80
    print("stand-in serving %s on port %d" % (DATA, port), flush=True)
    ThreadingHTTPServer(("127.0.0.1", port), Handler).serve_forever()
