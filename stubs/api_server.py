#!/usr/bin/env python3
"""Stand-in for the merchant API server: serves the calls that the app makes, on the data in
data.json beside it, kept in memory. Start: python3 stubs/api_server.py [PORT] (default 8080),
then run the app with -Dapi.url=http://127.0.0.1:PORT/."""
import json
import os
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlparse

with open(os.path.join(os.path.dirname(os.path.abspath(__file__)), "data.json")) as f:
    DATA = json.load(f)

# The orders tab "1" (Berlangsung) lists new and accepted orders, tab "3" (Selesai) done and rejected ones.
TABS = {"1": ("1", "2"), "3": ("3", "4")}
HEADER = ("sales_id", "sales_no", "sales_date", "cust_name", "cust_email", "cust_phone", "sales_status")
DETAIL = HEADER + ("ongkir", "maps_address", "maps_lat", "maps_lng")


def total(sale):
    return str(sum(int(c["cart_qty"]) * int(c["article_price"]) for c in sale["cart"]) + int(sale["ongkir"]))


def find_sale(sales_id, merchant_id=None):
    for sale in DATA["sales"]:
        if sale["sales_id"] == sales_id and merchant_id in (None, sale["merchant_id"]):
            return sale
    return None


def store_name(merchant_id):
    return next(m["store_name"] for m in DATA["merchants"] if m["merchant_id"] == merchant_id)


def login(q):
    for m in DATA["merchants"]:
        if m["merchant_email"] == q.get("merchant_email") and m["merchant_password"] == q.get("merchant_password"):
            merchant = {k: v for k, v in m.items() if k != "merchant_password"}
            return {"value": "1", "message": "Berhasil masuk", "merchant": merchant}
    return {"value": "0", "message": "Email atau password salah"}


def sales(q):
    rows = [dict({k: s[k] for k in HEADER}, store_name=store_name(s["merchant_id"]), sales_amount=total(s))
            for s in DATA["sales"]
            if s["merchant_id"] == q.get("merchant_id") and s["sales_status"] in TABS.get(q.get("sales_status"), ())]
    if not rows:
        return {"value": "0", "message": "Tidak ada pesanan"}
    return {"value": "1", "message": "Berhasil", "sales": rows}


def sales_detail(q):
    sale = find_sale(q.get("sales_id"), q.get("merchant_id"))
    if sale is None:
        return {"value": "0", "message": "Pesanan tidak ditemukan"}
    return {"value": "1", "message": "Berhasil", "sales": {k: sale[k] for k in DETAIL}}


def sales_lines(q):
    sale = find_sale(q.get("sales_id"))
    if sale is None or not sale["cart"]:
        return {"value": "0", "message": "Tidak ada cart"}
    return {"value": "1", "message": "Berhasil", "total": total(sale), "cart": sale["cart"]}


def update_status(q):
    sale = find_sale(q.get("sales_id"), q.get("merchant_id"))
    if sale is None:
        return {"value": "0", "message": "Pesanan tidak ditemukan"}
    sale["sales_status"] = q.get("sales_status")
    return {"value": "1", "message": "Status pesanan diperbarui"}


ROUTES = {("POST", "/masuk"): login, ("GET", "/sales"): sales, ("GET", "/sales/detail"): sales_detail,
          ("GET", "/sales/detailSales"): sales_lines, ("GET", "/sales/updateStatus"): update_status}


class Handler(BaseHTTPRequestHandler):
    def handle_call(self, method, query):
        url = urlparse(self.path)
        route = ROUTES.get((method, url.path.rstrip("/")))
        if route is None:
            self.send_error(404)
            return
        q = {k: v[0] for k, v in parse_qs(url.query + "&" + query).items()}
        body = json.dumps(route(q)).encode()
        self.send_response(200)
        self.send_header("Content-Type", "application/json")
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def do_GET(self):
        self.handle_call("GET", "")

    def do_POST(self):
        length = int(self.headers.get("Content-Length", 0))
        self.handle_call("POST", self.rfile.read(length).decode())


if __name__ == "__main__":
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 8080
    ThreadingHTTPServer(("127.0.0.1", port), Handler).serve_forever()
